package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * A daily task: id "1".."9", status "-1" to do, "0" reward ready, "-2" claimed; only
 * is_show "1" is listed; complate_num is what is left; reward says what it gives.
 */
public class TaskListBean implements Serializable {

    private String id;
    private String name;
    private String reward;
    private String status;
    private String is_show;
    /**
     * The spelling matches the key in the answer; renaming the field stops Gson from filling it,
     * leaving it null.
     */
    private String complate_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getReward() {
        return reward;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getComplate_num() {
        return complate_num;
    }
}
