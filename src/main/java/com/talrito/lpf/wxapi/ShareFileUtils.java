/*
 * Sends one image file to QQ with an ACTION_SEND intent, and tells the user to install QQ when no
 * activity takes it.
 */
package com.talrito.lpf.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talrito.lpf.utils.ToastUtils;

import java.io.File;

public class ShareFileUtils {

    /**
     * Hands the image file to QQ's share screen through the app's FileProvider.
     */
    public static void shareImageToQQ(Activity activity, String path) {
        // The authority is the package name plus ".fileprovider", so it must match the provider
        // declared for this app, and the file must lie under one of its paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setPackage("com.tencent.mobileqq")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast(activity, "请先安装QQ");
        }
    }
}
