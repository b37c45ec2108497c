/*
 * Serializable holder for two string values, status and surplus_num, each read and written only
 * through its own getter and setter, with no parsing or checks.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class AddTurntableNumBean implements Serializable {

    private String status;
    private String surplus_num;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

}
