/*
 * Shows a dialog for picking how many cards to convert between two card tiers, from 1 up to
 * maxNumber. The tier codes left_int and right_int choose the two card images, and right_int also
 * sets the title question. The plus, minus and max buttons change the shared counter thisNumber
 * and copy it into the number text. Submit dismisses and passes the count to Call as a string,
 * close sends "dismiss", and a native ad sits in frame_root from show until dismiss.
 */
package com.talrito.lpf.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.m.NativeAdBuilder;
import com.talrito.lpf.managers.TDEvent;
import com.talrito.lpf.ui.layout.RelativeLayoutClick;

//选择转换卡片的数量
public class TurnCardSelectNumberDialog extends BaseDialog {

    //提交按钮
    private RelativeLayoutClick btn_post;
    /**
     * Upper bound for thisNumber; the plus button stops once the counter equals it.
     */
    private int maxNumber = 1;

    private TextView close_view,title;
    private TextView number;
    private ImageView add,jian,max_number;
    /**
     * Selected count, starting at 1; submit passes it to the callback as text, e.g. 3 becomes "3".
     */
    private int thisNumber = 1;
    private ImageView left_img, right_img;
    /**
     * Tier codes "0" to "4" as strings; both must be non-null because initData calls equals on
     * them.
     */
    private String left_int,right_int;
    private FrameLayout frame_root;
    private Call call;

    public TurnCardSelectNumberDialog(Context context,String left_int,String right_int, int maxNumber,Call call) {
        super(context, R.style.dialogNoTransparent);
        this.call = call;
        this.maxNumber = maxNumber;
        this.left_int = left_int;
        this.right_int = right_int;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_card_select_number;
    }

    @Override
    protected void initView() {
        btn_post = findViewById(R.id.btn_post);
        close_view = findViewById(R.id.close_view);
        frame_root = findViewById(R.id.frame_root);
        title = findViewById(R.id.title_name_root);

        number = findViewById(R.id.number);
        left_img = findViewById(R.id.left_img);
        right_img = findViewById(R.id.right_img);
        add = findViewById(R.id.add);
        jian = findViewById(R.id.jian);
        max_number = findViewById(R.id.max_number);


    }

    @Override
    protected void initData() {
        // Builds and creates a dialog_show_s TDEvent tagged with a keyword each time the data is
        // set up.
        TDEvent.get().type(TDEvent.TYPE.dialog_show_s.name()).addKey("keyword","转换卡片").create();

        //炫彩卡
        Integer tekaRes = R.mipmap.ka_view_xuancai;
        //金卡
        Integer jinRes = R.mipmap.ka_view_jinka;
        //紫卡
        Integer ziRes = R.mipmap.ka_view_zika;
        //银卡
        Integer yinRes = R.mipmap.ka_view_yinka;
        //铜卡
        Integer tongRes = R.mipmap.ka_view_tongka;



        // Codes 0 to 4 map in order to the five drawables above; any other code loads nothing,
        // leaving left_img as laid out.
        if(left_int.equals("0")){
            Glide.with(getContext()).load(tekaRes).into(left_img);
        }
        else if(left_int.equals("1")){
            Glide.with(getContext()).load(jinRes).into(left_img);
        }
        else if(left_int.equals("2")){
            Glide.with(getContext()).load(ziRes).into(left_img);
        }

        else if(left_int.equals("3")){
            Glide.with(getContext()).load(yinRes).into(left_img);
        }
        else if(left_int.equals("4")){
            Glide.with(getContext()).load(tongRes).into(left_img);
        }

        // Same mapping for the target tier, which also sets the title; an unmatched code leaves
        // the title as laid out.
        if(right_int.equals("0")){
            Glide.with(getContext()).load(tekaRes).into(right_img);
            title.setText("确认将特殊卡转换成炫彩卡吗？");
        }
        else if(right_int.equals("1")){
            Glide.with(getContext()).load(jinRes).into(right_img);
            title.setText("确认将特殊卡转换成金卡吗？");
        }
        else if(right_int.equals("2")){
            Glide.with(getContext()).load(ziRes).into(right_img);
            title.setText("确认将特殊卡转换成紫卡吗？");
        }

        else if(right_int.equals("3")){
            Glide.with(getContext()).load(yinRes).into(right_img);
            title.setText("确认将特殊卡转换成银卡吗？");
        }
        else if(right_int.equals("4")){
            Glide.with(getContext()).load(tongRes).into(right_img);
            title.setText("确认将特殊卡转换成铜卡吗？");
        }


        number.setText("" + thisNumber);

    }

    @Override
    protected void setListener() {
        add.setOnClickListener(v->{
            // Equality check: with maxNumber 3, presses take the count from 1 to 2 to 3, and
            // further presses do nothing.
            if(thisNumber==maxNumber){
                return;
            }
            thisNumber = thisNumber + 1;
            number.setText(""+thisNumber);
        });
        jian.setOnClickListener(v->{
            if (thisNumber==1) return;
            thisNumber = thisNumber - 1;
            number.setText(""+thisNumber);
        });
        max_number.setOnClickListener(v->{
            thisNumber = maxNumber;
            number.setText("" + thisNumber);
        });
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, which also closes the ad, then reports the chosen count.
                dismiss();
                call.call(""+thisNumber);
            }
        });

        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(call!=null){
                    // Close reports the fixed string "dismiss" instead of a count, so the caller
                    // can tell it apart from a submit.
                    call.call("dismiss");
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every call to dismiss, so the ad in frame_root is released
        // whichever button closed the dialog.
        NativeAdBuilder.get().closeNativeAd(frame_root);
    }

    @Override
    public void show() {
        super.show();
        // The ad is requested only after the dialog window is shown; its show and click callbacks
        // do nothing here.
        NativeAdBuilder.get().showNativeAd(frame_root, new NativeAdBuilder.CallBack() {
            @Override
            public void show() {

            }

            @Override
            public void click() {

            }
        });
    }
}
