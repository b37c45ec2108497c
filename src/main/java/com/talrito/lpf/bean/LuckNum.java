/*
 * Not Serializable; it holds rate and luckyNum as strings, with the second spelled in camelCase
 * rather than with an underscore.
 */
package com.talrito.lpf.bean;

public class LuckNum {

    private String rate;
    private String luckyNum;


    public String getLuckyNum() {
        return luckyNum;
    }

    public void setLuckyNum(String luckyNum) {
        this.luckyNum = luckyNum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
