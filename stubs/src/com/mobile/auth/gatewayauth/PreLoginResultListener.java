/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth), a sign-in service that
 * can't be had: receives the result of preparing the login page.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String errorMsg);
}
