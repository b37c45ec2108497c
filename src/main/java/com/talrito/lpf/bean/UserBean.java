/*
 * The user's profile: id, name and avatar address, plus lucky_num, rate and card_num as strings,
 * so any arithmetic on those needs parsing first.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String id;
    private String username;
    private String avatar;
    private String lucky_num;
    private String rate;
    private String card_num;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public String getRate() {
        return rate;
    }

    public String getCard_num() {
        return card_num;
    }
}
