/*
 * Plays a two-second transition animation over MainActivity, then closes itself and reports
 * "over". The dialog cannot be closed by touching outside, and initData starts rotate and zoom
 * animations on five image views. A background thread waits 2000 ms and posts dismiss to the UI
 * thread.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.talrito.lpf.R;
import com.talrito.lpf.animal.RoteChangeAnimal;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.ui.activity.MainActivity;

public class ChangeAnimalDialog extends BaseDialog {

    private Call call;
    /**
     * Later cast to MainActivity, so the context passed in must be one or the timer thread throws
     * ClassCastException.
     */
    private Context activity;

    public ChangeAnimalDialog(Context context,  Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = context;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.dialog_animal_001;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        us_close = false;
    }

    @Override
    protected void initData() {
        ImageView guang_001 =  findViewById(R.id.guang_001);
        ImageView guang_002 =  findViewById(R.id.guang_002);
        ImageView circle_002 =  findViewById(R.id.circle_002);
        ImageView circle_003 =  findViewById(R.id.circle_003);
        ImageView circle_004 =  findViewById(R.id.circle_004);

        // Each view gets its own RoteChangeAnimal instance; the two light images spin in opposite
        // directions.
        new RoteChangeAnimal().roteAnimation_change_left(guang_001);
        new RoteChangeAnimal().roteAnimation_change_right(guang_002);

        new RoteChangeAnimal().roteAnimation_change_center(circle_002);
        new RoteChangeAnimal().zoomAnimation_change_center(circle_003);
        new RoteChangeAnimal().zoomAnimation_change_center(circle_004);

        // Sleeping on a separate thread keeps the UI thread free while the animations run; dismiss
        // is posted back through runOnUiThread because it touches the window.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, only the stack trace is printed and the dialog
                    // is never dismissed automatically.
                    Thread.sleep(2000);
                    ((MainActivity)activity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void dismiss() {
        // Reports "over" on every dismissal; call is not null-checked, so it must be supplied.
        super.dismiss();
        call.call("over");
    }
}
