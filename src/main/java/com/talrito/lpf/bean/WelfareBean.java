/*
 * Gson-filled board state. Every number, including the position, stamina, cost and video counts,
 * arrives as a string and must be parsed before use.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The board: 18 cells in walk order, the position (one-based), stamina and its cost, the
 * stamina videos watched, and end_time in seconds ("" hides the countdown).
 */
public class WelfareBean implements Serializable {

    private List<ListBean> list;
    private String num;
    private String stamina_num;
    private String maxValue;
    /**
     * Because the position is one-based, the cell index in list is postion_id minus 1. For
     * example, "1" is list.get(0).
     */
    private String postion_id;
    private String cost;
    private String video_limit_count;
    private String video_count;
    private String end_time;

    public List<ListBean> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }

    public String getStamina_num() {
        return stamina_num;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getPostion_id() {
        return postion_id;
    }

    public String getCost() {
        return cost;
    }

    public String getVideo_limit_count() {
        return video_limit_count;
    }

    public String getVideo_count() {
        return video_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * One cell of the board. Its name and image have setters, so a cell can be changed in place
     * after it is read.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String small_image_url;

        public String getId() {
            return id;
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
    }
}
