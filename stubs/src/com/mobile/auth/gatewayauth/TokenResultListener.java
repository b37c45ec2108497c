/*
 * Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth), a sign-in service that
 * can't be had: receives the login page's result as JSON, off the main thread.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
