/*
 * Sign-in state from the server: an overall status and a list of day entries, each with a reward
 * name, an image and its own status. All statuses stay strings, so they must be compared as text
 * such as "0", not as numbers.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status "0" can sign, "1" signed and can double, "2" done; a day's status "-1" is not signed.
 */
public class SignBean implements Serializable {

    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String small_image_url;
        private String status;

        public String getName() {
            return name;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }

        public String getStatus() {
            return status;
        }
    }
}
