/*
 * Reads query parameters from the deep-link URI held by an Activity. Each of the four methods
 * checks the Activity's current Intent. Only for ACTION_VIEW with non-null data does it return one
 * named parameter: codeId, cardId, recordId or accountId. In every other case, including an absent
 * parameter, it returns an empty string, never null.
 */
package com.talrito.lpf.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Objects;

public class SchemeManager {

    private SchemeManager() {

    }

    private static class SingletonHoler {
        private static SchemeManager instance = new SchemeManager();
    }

    public static SchemeManager getInstance() {
        return SingletonHoler.instance;
    }

    /**
     * Uses activity.getIntent(), so it sees whichever Intent the Activity currently holds.
     */
    public String scheme(Activity activity) {
        // 外链的uri协议
        Intent intent = activity.getIntent();
        //点击外链跳转到app的情况下获取外部链接带来的参数
        String result = "";
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {

            Uri uri = intent.getData();
            if (uri != null) {
                result = result + Objects.toString(uri.getQueryParameter("codeId"), "");
            }

        }


        return result;
    }

    public String schemeGeiToOther_cardId(Activity activity) {
        // 外链的uri协议
        Intent intent = activity.getIntent();
        //点击外链跳转到app的情况下获取外部链接带来的参数
        String result = "";
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            // Logs entry and the full URI under tag url666; the other three methods do not log.
            Log.e("url666","url: 进来了1111");
            Uri uri = intent.getData();
            if (uri != null) {
                Log.e("url666","url: "+uri.toString());
                result = result + Objects.toString(uri.getQueryParameter("cardId"), "");
            }

        }
        return result;
    }

    public String schemeGeiToOther_recordId(Activity activity) {
        // 外链的uri协议
        Intent intent = activity.getIntent();
        //点击外链跳转到app的情况下获取外部链接带来的参数
        String result = "";
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                result = result + Objects.toString(uri.getQueryParameter("recordId"), "");
            }

        }


        return result;
    }

    public String schemeGeiToOther_accountId(Activity activity) {
        // 外链的uri协议
        Intent intent = activity.getIntent();
        //点击外链跳转到app的情况下获取外部链接带来的参数
        String result = "";
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                result = result + Objects.toString(uri.getQueryParameter("accountId"), "");
            }

        }


        return result;
    }

}
