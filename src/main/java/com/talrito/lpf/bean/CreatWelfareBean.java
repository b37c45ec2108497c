package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * One roll of the board: mt_rand is the dice value "1".."6", the rest describes the reward.
 */
public class CreatWelfareBean implements Serializable {

    /**
     * Kept as a string, "1".."6"; Integer.parseInt throws on null or empty, so check first.
     */
    private String mt_rand;
    private String name;
    private String num;
    private String small_image_url;

    public String getMt_rand() {
        return mt_rand;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }
}
