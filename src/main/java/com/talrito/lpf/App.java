package com.talrito.lpf;

import android.app.Application;

import com.talrito.lpf.http.base.HttpManager;
import com.talrito.lpf.m.TTAdManagerHolder;
import com.talrito.lpf.utils.SPUtil;

/**
 * Sets up the preferences, the backend at the base URL of the settings, and the ad SDK, before
 * any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are set up before the network and ad steps that follow.
        SPUtil.init(this);
        HttpManager.HttpBuilder builder = new HttpManager.HttpBuilder();
        // The builder must carry the base URL before init takes it; the URL comes from the
        // base_url string resource.
        builder.setBaseUrl_release(getString(R.string.base_url));
        HttpManager.get().init(this, builder, true);
        TTAdManagerHolder.init(this);
    }
}
