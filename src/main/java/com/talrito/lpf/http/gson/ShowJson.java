package com.talrito.lpf.http.gson;

import com.talrito.lpf.http.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Prints what HttpLoggingInterceptor reports of each request and answer.
 */
public class ShowJson implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Goes to the error log under the tag lpf, with the app's other messages.
        LogUtils.e(message);
    }
}
