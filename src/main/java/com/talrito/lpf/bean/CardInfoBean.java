package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * A gifted or asked-for card. list is one object, not an array; status "0" means
 * the gift can still be claimed.
 */
public class CardInfoBean implements Serializable {

    private String status;
    /**
     * Gson reads list as one object, so an array here fails the parse; it is null when absent.
     */
    private ListBean list;

    public String getStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String small_image_url;

        public String getName() {
            return name;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }
    }
}
