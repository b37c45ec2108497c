/*
 * Serializable holder of a name, a small_image_url and a num, all strings that stay null until
 * set. Its layout is identical to QianDaoOnceBean.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class TaskIdBean implements Serializable {

    private String name;
    private String small_image_url;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }

    public void setSmall_image_url(String small_image_url) {
        this.small_image_url = small_image_url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
