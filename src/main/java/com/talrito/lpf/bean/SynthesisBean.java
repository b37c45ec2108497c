/*
 * One synthesis record: the result name, creation time, status and image address, all kept as the
 * strings sent.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * A synthesis record; status "1" succeeded.
 */
public class SynthesisBean implements Serializable {

    private String name;
    private String created_at;
    private String status;
    private String image;

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }
}
