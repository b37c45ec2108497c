/*
 * Shows the extra "title" in the title bar and loads the extra "url" in a web view with JavaScript
 * on; the back button finishes the screen.
 */
package com.talrito.lpf.ui.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrito.lpf.R;
import com.talrito.lpf.base.BaseActivity;

/**
 * A web page under a title bar: the extras "title" and "url" say which.
 */
public class ActiveWebView extends BaseActivity {
    RelativeLayout back_btn;
    TextView title;
    WebView web_view;

    @Override
    protected int getLayout() {
        return R.layout.activity_active_web_view;
    }

    @Override
    protected void initView() {
        back_btn = findViewById(R.id.back_btn);
        title = findViewById(R.id.title);
        web_view = findViewById(R.id.web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        title.setText(getIntent().getStringExtra("title"));
        web_view.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this view rather than being handed to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(v -> finish());
    }
}
