/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth), a sign-in service that
 * can't be had. The environment always supports one-click login. The login page is a full-screen
 * dialog over the given activity: the layouts the app registered (each handed to its delegate),
 * then a masked phone number, the slogan and the login button as AuthUIConfig places them. The
 * button hands TokenResultListener a fresh random token; backing out of the page reports a cancel.
 * Results come on a background thread, as the app expects.
 */
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class PhoneNumberAuthHelper {
    private static final String VENDOR = "local";
    private static final String MASKED_NUMBER = "138****0000";
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig = new AuthUIConfig();
    private Dialog page;
    private Button loginButton;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    /**
     * The app's key for the service; the stand-in checks none.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener listener) {
        // The timeout is ignored and preparing always succeeds; the SDK can report onTokenFailed
        // here.
        new Thread(() -> listener.onTokenSuccess(VENDOR)).start();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public boolean checkEnvAvailable() {
        return true;
    }

    /**
     * Opens the login page over the given activity.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        quitLoginPage();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(uiConfig.statusBarColor);
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            View view = LayoutInflater.from(context).inflate(config.layoutId, root, false);
            root.addView(view);
            config.delegate.setRootView(view);
            config.delegate.onViewCreated(view);
        }
        if (!uiConfig.navHidden) {
            TextView nav = new TextView(context);
            nav.setText(uiConfig.navText);
            nav.setTextColor(uiConfig.navTextColor);
            nav.setBackgroundColor(uiConfig.navColor);
            nav.setGravity(Gravity.CENTER);
            root.addView(nav, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        }
        TextView number = new TextView(context);
        number.setText(MASKED_NUMBER);
        number.setTextColor(uiConfig.numberColor);
        number.setTextSize(24);
        place(root, number, uiConfig.numFieldOffsetY);
        TextView slogan = new TextView(context);
        slogan.setText(uiConfig.sloganText);
        slogan.setTextColor(uiConfig.numberColor);
        place(root, slogan, uiConfig.sloganOffsetY);
        loginButton = new Button(context);
        loginButton.setText(uiConfig.logBtnText);
        loginButton.setOnClickListener(v -> {
            v.setEnabled(false);
            String token = UUID.randomUUID().toString();
            deliver(listener -> listener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + token + "\"}"));
        });
        place(root, loginButton, uiConfig.logBtnOffsetY);

        page = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        page.setContentView(root);
        page.setOnCancelListener(d -> deliver(listener -> listener.onTokenFailed("{\"code\":\"700000\",\"msg\":\"cancelled\"}")));
        // The SDK sends code 600001 to the token listener once its page is up; this stub sends
        // nothing when the page opens, only the button's success or the cancel.
        page.show();
    }

    /**
     * Ends the wait after the login button was pressed.
     */
    public void hideLoginLoading() {
        if (loginButton != null) {
            loginButton.setEnabled(true);
        }
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
            loginButton = null;
        }
    }

    private void deliver(Consumer<TokenResultListener> delivery) {
        TokenResultListener listener = tokenListener;
        if (listener != null) {
            new Thread(() -> delivery.accept(listener)).start();
        }
    }

    private static void place(FrameLayout root, View view, int offsetYDp) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = dp(root.getContext(), offsetYDp);
        root.addView(view, params);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
