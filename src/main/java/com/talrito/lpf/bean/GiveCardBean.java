/*
 * A gift record read field by field from the server's JSON. Every value, including the date and
 * the status, stays a string.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * A gift record; status "0" in progress, "1" given, "-1" returned.
 */
public class GiveCardBean implements Serializable {

    private String name;
    private String created_at;
    private String status;
    /**
     * The address of the gifted card's small image.
     */
    private String small_image_url;

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }
}
