/*
 * Serializable holder of two strings, info and task_image, each returned exactly as set, or null
 * if never set.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class WatchVideoBean implements Serializable {

    private String info;
    private String task_image;

    public String getTask_image() {
        return task_image;
    }

    public void setTask_image(String task_image) {
        this.task_image = task_image;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
