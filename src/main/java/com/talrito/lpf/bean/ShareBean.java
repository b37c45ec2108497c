/*
 * Serializable holder of one string; getPic and setPic read and write the field named info.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private String info;

    public String getPic() {
        return info;
    }

    public void setPic(String pic) {
        info= pic;
    }
}
