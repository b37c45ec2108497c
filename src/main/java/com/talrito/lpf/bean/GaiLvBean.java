/*
 * Serializable pair of strings, lucky_num and rate. Neither is parsed, so any numeric meaning is
 * left to callers.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class GaiLvBean implements Serializable {

    private String lucky_num;
    private String rate;

    public String getLucky_num() {
        return lucky_num;
    }

    public void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
