/*
 * Clips the finished drawing of a FrameLayout and its children to a rounded rectangle. After the
 * normal draw it builds a same-size mask holding a white rounded rectangle of radius round, then
 * composites that mask over the canvas so only the pixels inside the rounded shape remain.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    private int round = 30,//圆角
            shaderPadding = 10;//阴影大小

    public RoundFrameLayout(Context context) {
        super(context);

    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setRound(int round){
        this.round = round;
        invalidate();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A software layer gives the view its own buffer, so the DST_IN blend below clears only
        // this view's pixels.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        super.draw(canvas);

        // Bitmap.createBitmap throws on a zero width or height, so no mask is made before layout.
        if (getWidth() != 0 && getHeight() != 0) {

            Bitmap bitMaskBg = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvasBg = new Canvas(bitMaskBg);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.WHITE);//This creates a shape to "cut out" from

            canvasBg.drawRoundRect(0,0,getWidth() ,getHeight() ,round ,round ,paint);

            // DST_IN keeps what is already drawn only where the mask is opaque, so the corners
            // outside the rounded rectangle become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(bitMaskBg,0,0, paint);

        }
    }

}
