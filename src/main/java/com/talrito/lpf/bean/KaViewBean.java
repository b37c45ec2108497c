package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * A card of the bag: ids "1".."5" (1 colourful, 2 gold, 3 purple, 4 silver, 5 bronze) with the
 * count held. isSelect is screen state only.
 */
public class KaViewBean implements Serializable {

    /**
     * Not in the answer, so Gson leaves it false; it marks the chosen card on screen.
     */
    public boolean isSelect;

    private String id;
    private String num;
    private String small_image_url;
    private String big_image_url;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }

    public String getBig_image_url() {
        return big_image_url;
    }
}
