/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: why an ad failed.
 * The stand-in ads never fail; the type is here for the callbacks that take it.
 */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
