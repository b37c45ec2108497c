package com.talrito.lpf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * The image file at the path, or null when it can't be decoded.
     */
    public static Bitmap openImage(String path) {
        // No options: decoded at full size, with no sampling.
        return BitmapFactory.decodeFile(path);
    }
}
