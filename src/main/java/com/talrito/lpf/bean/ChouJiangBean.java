/*
 * Serializable holder for one item: turntable_id, name, small_image_url, num and relation_id. All
 * five are plain strings with no validation, so identifiers and the count come back exactly as
 * they were set, or null if never set.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class ChouJiangBean implements Serializable {

    private String turntable_id;
    private String name;
    private String small_image_url;
    /**
     * num is a String, not a number, so a caller must parse it before comparing or summing.
     */
    private String num;
    private String relation_id;

    public String getTurntable_id() {
        return turntable_id;
    }

    public void setTurntable_id(String turntable_id) {
        this.turntable_id = turntable_id;
    }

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

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
}
