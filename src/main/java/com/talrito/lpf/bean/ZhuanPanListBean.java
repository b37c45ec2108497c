/*
 * Wheel state read from the server: a status string, the number of spins left as a string, and the
 * wheel's cells, each an id with a small image address.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status "0": a spin can be earned by video, "1": tasks are needed; turntable_max_num is
 * the spins left.
 */
public class ZhuanPanListBean implements Serializable {

    private String status;
    private String turntable_max_num;
    private List<TurntableListBean> turntable_list;

    public String getStatus() {
        return status;
    }

    /**
     * The count is kept as text, so a value such as "3" must be parsed before it is compared or
     * decremented.
     */
    public String getTurntable_max_num() {
        return turntable_max_num;
    }

    public List<TurntableListBean> getTurntable_list() {
        return turntable_list;
    }

    public static class TurntableListBean implements Serializable {
        private String id;
        private String small_image_url;

        public String getId() {
            return id;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }
    }
}
