/*
 * One invited user as the server sends it: a user name and an avatar image address.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class InviteBean implements Serializable {

    private String username;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
