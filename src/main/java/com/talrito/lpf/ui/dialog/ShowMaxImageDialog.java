/*
 * Shows one image large with its name and a banner ad in ad_layout. There are two ways to close
 * it: the close button, or a tap anywhere on root_layout. Each dismisses the dialog and then sends
 * "dismiss" to an optional Call. Sizing and image loading happen in show(), inside a runnable
 * posted to root_layout, while initView only looks up views.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.base.Super;
import com.talrito.lpf.m.BannerAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.view.RoundmageView;

/*
    查看大图
 */
public class ShowMaxImageDialog extends BaseDialog {

    private RoundmageView image_view;
    private String imageUrl;
    private RelativeLayout root_layout;
    private TextView name, close_btn;
    private Call call;

    private FrameLayout ad_layout;
    /**
     * The name is set on the view only when the runnable posted in show() runs, not at
     * construction.
     */
    private String imageName;

    public ShowMaxImageDialog(Context context, String imageUrl, String imageName, Call call) {
        super(context, R.style.dialogNoTransparent);
        this.imageUrl = imageUrl;
        this.call = call;
        this.imageName = imageName;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_show_max_image;
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","查看大图").create();
    }

    @Override
    protected void initView() {
        image_view = findViewById(R.id.image_view);
        root_layout = findViewById(R.id.root_layout);
        name = findViewById(R.id.name);
        close_btn = findViewById(R.id.close_btn);
        ad_layout = findViewById(R.id.ad_layout);
    }

    @Override
    protected void setListener() {
        close_btn.setOnClickListener(view -> {
            dismiss();
            if (call != null)
                call.call("dismiss");
        });
        root_layout.setOnClickListener(view -> {
            dismiss();
            if (call != null)
                call.call("dismiss");
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BannerAdBuilder.get().closeBanner(ad_layout);
    }

    @Override
    public void show() {
        super.show();
        // Posting queues this work on root_layout's message queue, so it runs after show()
        // returns. The image is made square: if Super.getWidth() were 1080 and dp2px(10) were 30,
        // both sides would be 1050.
        root_layout.post(() -> {
            root_layout.getLayoutParams().width = Super.getWidth();
            ViewGroup.LayoutParams image_viewParams = image_view.getLayoutParams();
            image_viewParams.width = Super.getWidth() - Super.dp2px(10);
            image_viewParams.height = Super.getWidth() - Super.dp2px(10);
            name.setText(imageName);
            Glide.with(getContext()).load(imageUrl).into(image_view);
        });
        // The banner is requested right after super.show() with a null callback. dismiss() closes
        // it through the same ad_layout.
        BannerAdBuilder.get().showBanner(ad_layout, null);
    }
}
