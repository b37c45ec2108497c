/*
 * Serializable holder of five strings: pic, staus, num, colorful_id and wx_url. Each one is set
 * and returned unchanged through its own accessor pair, with no checks or parsing, so num must be
 * parsed by callers.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class SynthesisKaBean implements Serializable {

    private String pic;
    /**
     * The spelling staus is used consistently by the field, getStaus and setStaus.
     */
    private String staus;
    private String num;
    private String colorful_id;
    private String wx_url;

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStaus() {
        return staus;
    }

    public void setStaus(String staus) {
        this.staus = staus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getColorful_id() {
        return colorful_id;
    }

    public void setColorful_id(String colorful_id) {
        this.colorful_id = colorful_id;
    }
}
