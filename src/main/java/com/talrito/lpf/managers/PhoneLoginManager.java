/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper from a process-wide singleton. The
 * first login() creates the helper and sets it up: the token listener, a custom XML layout with
 * back and switch-number buttons, the SDK key, a 3-second pre-login warm-up and the page style.
 * Later calls reuse all of that. Each login() stores its Activity and callback in fields that the
 * once-registered listeners read, so results go to the most recent caller. If the environment
 * check passes, it requests a token with a 5-second timeout; otherwise it reports notSupport.
 */
package com.talrito.lpf.managers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrito.lpf.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.util.HashMap;

public class PhoneLoginManager {
    /**
     * Key handed to setAuthSDKInfo during the first login().
     */
    private final String phoneLoginToken = "YOUR_AUTH_SDK_SECRET";
    /**
     * Null until the first login(); the null check on it is what limits the setup block to that
     * first call.
     */
    private PhoneNumberAuthHelper instance;
    // The screen and callback of the latest login(); the SDK's listeners are set up only once.
    private Activity activity;
    private PhoneLoginCallBack callBack;
    private PhoneLoginManager(){

    }
    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance() call, giving
     * one lazily created instance without explicit locking.
     */
    private static class SingletonHoler {
        private static PhoneLoginManager instance = new PhoneLoginManager();
    }

    public static PhoneLoginManager getInstance(){
        return SingletonHoler.instance;
    }


    public  void login(Activity activity,PhoneLoginCallBack callBack){
        this.activity = activity;
        this.callBack = callBack;

        if(instance==null) {
            instance= PhoneNumberAuthHelper.getInstance(activity, new TokenResultListener() {
                @Override
                public void onTokenSuccess(final String result) {
                    // The result is parsed and acted on through the stored Activity's UI thread,
                    // where the login page can be closed.
                    PhoneLoginManager.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Gson parses the JSON into a raw HashMap. Only code "600000" leads to
                            // callBack.success with the token; other codes do nothing here and
                            // leave the page open.
                            HashMap hashMap = new Gson().fromJson(result, HashMap.class);
                            if (((String) hashMap.get("code")).equals("600000")) {
                                String token = (String) hashMap.get("token");
                                PhoneLoginManager.this.callBack.success(token);
                                instance.hideLoginLoading();
                                instance.quitLoginPage();
                            }
                        }
                    });

                }

                @Override
                public void onTokenFailed(String result) {
                    // On failure, the loading indicator and page are closed, but no
                    // PhoneLoginCallBack method is called on this path.
                    PhoneLoginManager.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            instance.hideLoginLoading();
                            instance.quitLoginPage();
                        }
                    });
                }
            });

            // Custom layout placed on the SDK page. Its back_btn and code_text views each close
            // the page first and then notify the current callback (back or otherPhone).
            AuthRegisterXmlConfig config = new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.action_login_style, new AbstractPnsViewDelegate() {
                        @Override
                        public void onViewCreated(View view) {
                            RelativeLayout loginBackBtn = view.findViewById(R.id.back_btn);
                            TextView otherLoginBtn = view.findViewById(R.id.code_text);

                            loginBackBtn.setOnClickListener((v) -> {
                                instance.hideLoginLoading();
                                instance.quitLoginPage();
                                PhoneLoginManager.this.callBack.back();
                            });

                            otherLoginBtn.setOnClickListener((v) -> {
                                instance.hideLoginLoading();
                                instance.quitLoginPage();
                                PhoneLoginManager.this.callBack.otherPhone();
                            });
                        }
                    })
                    .build();


            instance.setAuthSDKInfo(phoneLoginToken);

            // Pre-fetches with a 3000 ms timeout so the page opens faster; both outcomes are only
            // logged.
            instance.accelerateLoginPage(3000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {

                    Log.e("222444422", "onTokenFailed: ");
                }

                @Override
                public void onTokenFailed(String vendor, String errorMsg) {
                    Log.e("222444422", "onTokenFailed: ");
                }
            });

            //添加自定义控件


            instance.addAuthRegisterXmlConfig(config);


            AuthUIConfig.Builder authUIConfig = new AuthUIConfig.Builder();

            // Logo, slogan, number field and login button are stacked at Y offsets 100, 200, 250
            // and 300. The nav bar and switch-account link are hidden, so the custom layout's
            // buttons are the way off the page.
            instance.setAuthUIConfig(
                    authUIConfig
                            .setLogBtnText("免密一键登录")
                            .setNavColor(Color.WHITE)
                            .setNavTextColor(Color.BLACK)
                            .setStatusBarColor(Color.parseColor("#0D1231"))
                            .setNumberColor(Color.parseColor("#FFFFFF"))
                            .setNavText("皮肤领的贼爽")
                            .setNavHidden(true)
                            .setWebViewStatusBarColor(Color.parseColor("#0D1231"))
                            .setSwitchAccHidden(true)
                            .setSwitchAccText("使用其他手机号登录")
                            .setLogoOffsetY(100)
                            .setLogoHeight(80)
                            .setLogoWidth(80)
                            .setSloganOffsetY(200)
                            .setNumFieldOffsetY(250)
                            .setLogBtnOffsetY(300)
                            .setSloganText("  ")
                            .create());
        }

        // Runs on every call, including the first. getLoginToken opens the page with a 5000 ms
        // timeout, and the result arrives through the TokenResultListener above.
        if(instance.checkEnvAvailable()){
            instance.getLoginToken(activity,5000);
        }else{
            callBack.notSupport();
        }

    }








    /**
     * Login outcomes: success carries the token; back and otherPhone come from the custom layout's
     * buttons; notSupport is sent when checkEnvAvailable() is false.
     */
    public interface  PhoneLoginCallBack{
        void success(String token);
        void back();
        void otherPhone();
        void notSupport();
    }





}
