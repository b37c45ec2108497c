/*
 * Draws a horizontal pill-shaped progress bar: an outline in paddingColor, a background rounded
 * rectangle inset by padding, and a rounded fill whose length follows progress divided by
 * maxProgress. Each setter updates a field or paint and then posts a redraw through a main-thread
 * Handler. onDraw reads the view size every time, so the bar follows layout changes.
 */
package com.talrito.lpf.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private float progress = 90;//当前进度
    private  float maxProgress = 100;//最大进度
    private float width;
    private float height;
    private  float padding = 2;//描边大小
    private  int paddingColor = Color.TRANSPARENT;
    private Paint progressBackPaint;
    private Paint progressPaint;
    private Paint progressPaddingPaint;


    /**
     * Bound to the main looper; each setter posts postInvalidate through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ProgressView(Context context) {
        super(context);
        init();

    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public void init(){
        progressBackPaint = new Paint();
        progressBackPaint.setColor(Color.parseColor("#FF0000"));
        progressBackPaint.setStrokeWidth(1);
        progressBackPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#FFFFFF"));
        progressPaint.setStrokeWidth(1);
        progressPaint.setAntiAlias(true);
        progressPaddingPaint = new Paint();
        progressPaddingPaint.setColor(paddingColor);
        progressPaddingPaint.setStrokeWidth(padding);
        progressPaddingPaint.setStyle(Paint.Style.STROKE);
        progressPaddingPaint.setAntiAlias(true);
        // Queued on the view's message queue, so the size is read later; onDraw refreshes width
        // and height anyway before using them.
        post(()->{init(0);});


    }

    public void init(int flag){
        switch (flag) {
            case 0:
                width = getWidth();
                height = getHeight();
                break;
        }
    }

    public void setProgress(int progress){
        this.progress = progress;
        handler.post(this::postInvalidate);

    }

    public void setMaxProgress(int progress){
        this.maxProgress = progress;
        handler.post(this::postInvalidate);

    }

    public void setPadding(int padding){
        this.padding = padding;
        progressPaddingPaint.setStrokeWidth(padding);
        handler.post(this::postInvalidate);

    }

    public void setPaddingColor(int paddingColor){
        this.paddingColor = paddingColor;
        progressPaddingPaint.setColor(paddingColor);
        handler.post(this::postInvalidate);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // The outline is a stroke centred on the inset rectangle, and the fill drawn next on the
        // same rectangle covers its inner half; the corner radius is half the full view height.
        canvas.drawRoundRect(padding, padding, width-padding, height-padding, (float) (height*0.5), (float) (height*0.5), progressPaddingPaint);

        canvas.drawRoundRect(padding, padding, width-padding, height-padding, (float) (height*0.5), (float) (height*0.5), progressBackPaint);
        // Fill length scales the width left after one rounded end. With width 300, height 40,
        // padding 2 and progress 90 of 100: (300-2-38)*0.9 = 234, so the fill ends at 234+38 =
        // 272; at 100 it ends at 298. maxProgress must not be 0.
        float progressWidth = (width-padding-(height-padding))*(progress/maxProgress);
        float radius = (float) (height*0.5);
        // At 0 nothing is drawn; any positive progress draws at least a rounded end from padding
        // to height minus padding.
        if (progress>0)
        canvas.drawRoundRect(padding, padding, progressWidth+(height-padding), height-padding,  radius,  radius, progressPaint);


    }
}
