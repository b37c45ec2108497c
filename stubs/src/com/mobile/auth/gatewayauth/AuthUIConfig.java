/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth), a sign-in service that
 * can't be had: how the login page looks. Offsets, sizes and the logo are given in dp; the
 * stand-in page draws no logo and no switch-account link, so those settings are accepted and
 * dropped.
 */
package com.mobile.auth.gatewayauth;

import android.graphics.Color;

public class AuthUIConfig {
    String logBtnText = "一键登录";
    int logBtnOffsetY = 300;
    int navColor = Color.WHITE;
    int navTextColor = Color.BLACK;
    String navText = "";
    boolean navHidden;
    int statusBarColor = Color.WHITE;
    int numberColor = Color.BLACK;
    int numFieldOffsetY = 250;
    String sloganText = "";
    int sloganOffsetY = 200;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            config.navHidden = hidden;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        /**
         * Ignored here, while the real SDK uses this colour for the status bar of the agreement
         * web page it opens from the login page.
         */
        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccText(String text) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
