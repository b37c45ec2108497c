package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * info is the session token the app sends back as Authorization.
 */
public class OneClickLoginBean implements Serializable {

    private String info;

    /**
     * Null when the answer has no info key.
     */
    public String getInfo() {
        return info;
    }
}
