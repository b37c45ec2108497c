/*
 * A plain Gson-filled holder for the home page answer. The nested beans carry each tab's id and
 * target_name, a grid row's goods and card progress, and a marquee pair of nickname and goods
 * name. All values are strings, so counts must be parsed before any arithmetic.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page: the tabs, the first page of tab "1" and the marquee lines.
 */
public class MainListBean implements Serializable {

    /**
     * The three lists stay null when the JSON leaves them out, because Gson leaves unset fields
     * null.
     */
    private List<TabInfoBean> tab_info;
    private List<GoodListBean> good_list;
    private List<MachineInfoBean> machine_info;

    public List<TabInfoBean> getTab_info() {
        return tab_info;
    }

    public List<GoodListBean> getGood_list() {
        return good_list;
    }

    public List<MachineInfoBean> getMachine_info() {
        return machine_info;
    }

    /**
     * One tab, with its id and target_name exactly as sent.
     */
    public static class TabInfoBean implements Serializable {
        private String id;
        private String target_name;

        public String getId() {
            return id;
        }

        public String getTarget_name() {
            return target_name;
        }
    }

    /**
     * One grid row: the goods and its picture, the card it needs with that card's image, the held
     * and lacking card counts, and state flags kept as strings.
     */
    public static class GoodListBean implements Serializable {
        private String id;
        private String good_name;
        private String pic;
        private String name;
        private String small_image_url;
        private String card_id;
        private String card_num;
        private String status;
        private String is_complete;
        private String follow_status;
        private String lack_card_num;
        private String yesterday_count;

        public String getId() {
            return id;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }

        public String getCard_id() {
            return card_id;
        }

        /**
         * Only card_id and follow_status have setters in this row, so those two can be changed in
         * place after the row is read.
         */
        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getLack_card_num() {
            return lack_card_num;
        }

        public String getYesterday_count() {
            return yesterday_count;
        }
    }

    /**
     * One marquee line. Both fields have setters, so a line can also be built by hand as well as
     * read from JSON.
     */
    public static class MachineInfoBean implements Serializable {
        private String nickname;
        private String good_name;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }
    }
}
