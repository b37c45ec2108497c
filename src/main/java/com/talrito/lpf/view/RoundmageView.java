/*
 * Image view that clips its drawing to a path with rounded top corners of 12 pixels and square
 * bottom corners. onLayout caches the view's size in width and height, and onDraw builds the path
 * from them before the image draws, so nothing is clipped before the first layout. Below API 18
 * the view draws in a software layer, since hardware-accelerated canvases there do not support
 * clipPath.
 */
package com.talrito.lpf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundmageView extends AppCompatImageView {

    public RoundmageView(Context context) {
        this(context, null);
        init(context,null);
    }

    public RoundmageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context,attrs);
    }

    public RoundmageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Pixel size from the last layout; both stay 0 until onLayout runs, which keeps onDraw from
     * clipping before then.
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
        // only the top corners are rounded
        if (width >= 12 && height > 12) {
            Path clipPath = new Path();

            // Starts 12 px along the top edge. A quadTo whose control point is a corner turns a
            // rounded corner: on a 200 by 100 view the top right curve runs from (188,0) to
            // (200,12). The radius is in pixels, not dp.
            clipPath.moveTo(12, 0);
            clipPath.lineTo(width - 12 , 0);
            clipPath.quadTo(width, 0, width, 12 );
            clipPath.lineTo(width, height - 0);
            // At the bottom corners the control point and the end point coincide, so the curve has
            // zero length and the corner stays square.
            clipPath.quadTo(width, height, width - 0, height);
            clipPath.lineTo(0, height);
            clipPath.quadTo(0, height, 0, height - 0);
            clipPath.lineTo(0, 12 );
            clipPath.quadTo(0, 0, 12 , 0);
            canvas.clipPath(clipPath);
        }


        super.onDraw(canvas);
    }
}
