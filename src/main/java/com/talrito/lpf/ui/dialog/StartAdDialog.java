/*
 * Displays a full dialog that loads a splash ad into ad_layout as soon as initData runs, and
 * closes itself when the ad fails or finishes. The back key is kept from closing it, so the ad's
 * err or over callback is what ends the dialog.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.StartAdBuilder;
import com.talrito.lpf.managers.TDEvent;

public class StartAdDialog extends BaseDialog {

    private FrameLayout ad_layout;
    private StartAdBuilder startAdBuilder;
    private Activity activity;

    public StartAdDialog(Activity activity) {
        super(activity, R.style.dialogNoTransparent);
        this.activity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_start_ad;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        ad_layout = findViewById(R.id.ad_layout);
    }

    @Override
    protected void initData() {
        TDEvent.get().type(TDEvent.TYPE.show_dialog_start_ad.name()).addKey("keyword", "显示开屏弹窗").create();
        loadSplashAd();
    }

    private void loadSplashAd() {
        // err and over both dismiss while show does nothing, so the dialog stays up for as long as
        // the ad runs.
        startAdBuilder = new StartAdBuilder(activity, ad_layout, "YOUR_PLATFORM_ID", "YOUR_PLATFORM_KEY", "YOUR_CSJ_START_ID", new StartAdBuilder.CallBack() {
            @Override
            public void err() {
                dismiss();
            }

            @Override
            public void show() {

            }

            @Override
            public void over() {
                dismiss();
            }
        });
        startAdBuilder.load(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips the base handling for back, so the press does not cancel the
        // dialog; all other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
