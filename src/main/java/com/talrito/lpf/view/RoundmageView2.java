/*
 * Image view that clips its drawing to a rectangle with all four corners rounded at 12 pixels.
 * onLayout stores the size, and onDraw builds the clip path from it before the image draws. Below
 * API 18 a software layer is used, because hardware-accelerated canvases there cannot clip to a
 * path.
 */
package com.talrito.lpf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundmageView2 extends AppCompatImageView {

    public RoundmageView2(Context context) {
        this(context, null);
        init(context,null);
    }

    public RoundmageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context,attrs);
    }

    public RoundmageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Pixel size from the last onLayout, and 0 before the first layout, which the guard in onDraw
     * relies on.
     */
    float width;
    float height;



    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips clipping while the view is too small to fit the two corners of radius 12, for
        // example before layout.
        if (width >= 24 && height >= 24) {
        Path clipPath = new Path();

            // The path runs clockwise from (12,0). Each straight edge stops 12 px short of a
            // corner, and a quadTo with the corner as control point joins it to the next edge. For
            // a 100 by 60 view the points are (88,0), (100,12), (100,48), (88,60), (12,60),
            // (0,48), (0,12).
            clipPath.moveTo( 12   ,0);
            clipPath.lineTo(width - 12   , 0);
            clipPath.quadTo(width, 0, width, 12   );
            clipPath.lineTo(width, height - 12   );
            clipPath.quadTo(width, height, width - 12   , height);
            clipPath.lineTo(12   , height);
            clipPath.quadTo(0, height, 0, height - 12   );
            clipPath.lineTo(0, 12   );
            clipPath.quadTo(0, 0, 12   , 0);


            // The clip applies to everything super.onDraw paints afterwards, including the image,
            // so the areas outside the rounded corners are not painted.
            canvas.clipPath(clipPath);
        }


        super.onDraw(canvas);
    }
}
