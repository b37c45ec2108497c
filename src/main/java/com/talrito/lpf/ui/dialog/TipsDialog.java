/*
 * Shows a consent dialog that cannot be closed by tapping outside. It holds two paragraphs whose
 * agreement and privacy phrases are clickable links, each opening ActiveWebView with a title and a
 * page address. The two buttons close the dialog and then report "left" or "right" through Call.
 * Link ranges are fixed character offsets into the joined text, so they hold only while the string
 * pieces keep their current lengths.
 */
package com.talrito.lpf.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseDialog;
import com.talrito.lpf.ui.activity.ActiveWebView;

public class TipsDialog extends BaseDialog {

    private Call call;
    private Activity activity;
    private ImageView btn_1;
    private ImageView btn_2;

    public TipsDialog(Activity activity, Call call) {
        super(activity, R.style.dialogNoTransparent);
        this.call = call;
        this.activity = activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // 禁止点击空白部分关掉弹窗
        setCanceledOnTouchOutside(false);
        // 禁止点击关闭按钮
        us_close = false;
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        TextView agreement_text = findViewById(R.id.agreement_text);
        TextView agreement_text_2 = findViewById(R.id.agreement_text_2);


        // 构建两个协议 TextView，设置内容和点击事件
        SpannableString spannableString_a = new SpannableString("在您使用我们的服务前，请你务必审慎阅读、充分理解我们的");
        SpannableString spannableString_b = new SpannableString("服务协议");
        SpannableString spannableString_c = new SpannableString("和");
        SpannableString spannableString_d = new SpannableString("隐私政策");
        SpannableString spannableString_e = new SpannableString("的各条款。同时，您应特别注意前述协议中免除或者限制我们责任的条款、对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。");
        // Appending the five pieces in order gives one text whose positions the spans below depend
        // on; reordering or editing a piece shifts every later range.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannableString_a);
        spannableStringBuilder.append(spannableString_b);
        spannableStringBuilder.append(spannableString_c);
        spannableStringBuilder.append(spannableString_d);
        spannableStringBuilder.append(spannableString_e);

        // Starts ActiveWebView from the host activity, passing the page through the extras "title"
        // and "url".
        ClickableSpan clickableSpan_b = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ActiveWebView.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "http://docs.example/web/#/page/1118"));
            }
        };

        // Opens the privacy page with the same extras scheme as the agreement link.
        ClickableSpan clickableSpan_d = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ActiveWebView.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", "http://docs.example/web/#/page/1117"));
            }
        };

        // The first piece is 27 characters long, so "服务协议" spans 27 to 31, "和" sits at 31 and
        // "隐私政策" spans 32 to 36, with end indexes exclusive. EXCLUSIVE_INCLUSIVE lets text
        // inserted right after a phrase join its link.
        spannableStringBuilder.setSpan(clickableSpan_b, 27, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Bold, underline and color only mark the link visually; the ClickableSpan alone handles
        // the tap.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color.parseColor turns "#FFFFFF" into opaque white.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(clickableSpan_d, 32, 36, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would render
        // but not respond.
        agreement_text.setMovementMethod(LinkMovementMethod.getInstance());
        agreement_text.setText(spannableStringBuilder);

        // 构建两个协议 TextView，设置内容和点击事件
        SpannableString spannableString_f = new SpannableString("如您已详细阅读并同意我们的");
        SpannableString spannableString_g = new SpannableString("服务协议");
        SpannableString spannableString_h = new SpannableString(",");
        SpannableString spannableString_i = new SpannableString("隐私政策");
        // Its leading space comes after the last span, so it shifts none of the ranges below.
        SpannableString spannableString_j = new SpannableString(" 的各条款，请点击“同意”开始使用我们的服务。");
        SpannableStringBuilder spannableStringBuilder_2 = new SpannableStringBuilder();
        spannableStringBuilder_2.append(spannableString_f);
        spannableStringBuilder_2.append(spannableString_g);
        spannableStringBuilder_2.append(spannableString_h);
        spannableStringBuilder_2.append(spannableString_i);
        spannableStringBuilder_2.append(spannableString_j);
        // The second paragraph gets its own span objects, one per link, with the same targets as
        // the first.
        ClickableSpan clickableSpan_g = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ActiveWebView.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "http://docs.example/web/#/page/1118"));
            }
        };
        ClickableSpan clickableSpan_i = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ActiveWebView.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("url", "http://docs.example/web/#/page/1117"));
            }
        };
        // The prefix here has 13 characters, so "服务协议" is 13 to 17, the comma sits at 17, and
        // "隐私政策" is 18 to 22.
        spannableStringBuilder_2.setSpan(clickableSpan_g, 13, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder_2.setSpan(new StyleSpan(Typeface.BOLD), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new UnderlineSpan(), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new UnderlineSpan(), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder_2.setSpan(clickableSpan_i, 18, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder_2.setSpan(new StyleSpan(Typeface.BOLD), 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new UnderlineSpan(), 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new UnderlineSpan(), 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder_2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement_text_2.setMovementMethod(LinkMovementMethod.getInstance());
        agreement_text_2.setText(spannableStringBuilder_2);

        // Dismisses before the callback, the reverse of the order in the sign and suggestion
        // dialogs, so the receiver runs with the dialog already closing.
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                call.call("left");
            }
        });
        // Same order as the left button; call must be non-null for either button.
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                call.call("right");
            }
        });
    }

    @Override
    protected void initData() {

    }
}
