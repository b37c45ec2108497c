/*
 * Serializable holder for five count values plus a list of InfoBean entries. Every count is kept
 * as a String, so callers must parse it before doing arithmetic. Each field stays null until its
 * setter runs. No field is derived from another, and nothing here checks that the counts agree
 * with the size of the list.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

public class ByNumberBean implements Serializable {

    private String general_video_num;
    private String luxury_summon_num;
    private String general_num;
    private String luxury_num;
    private String normal_summon_num;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through getInfo; it is null until set.
     */
    private List<InfoBean> info;

    public String getGeneral_video_num() {
        return general_video_num;
    }

    public void setGeneral_video_num(String general_video_num) {
        this.general_video_num = general_video_num;
    }

    public String getLuxury_summon_num() {
        return luxury_summon_num;
    }

    public void setLuxury_summon_num(String luxury_summon_num) {
        this.luxury_summon_num = luxury_summon_num;
    }

    public String getGeneral_num() {
        return general_num;
    }

    public void setGeneral_num(String general_num) {
        this.general_num = general_num;
    }

    public String getLuxury_num() {
        return luxury_num;
    }

    public void setLuxury_num(String luxury_num) {
        this.luxury_num = luxury_num;
    }

    public String getNormal_summon_num() {
        return normal_summon_num;
    }

    public void setNormal_summon_num(String normal_summon_num) {
        this.normal_summon_num = normal_summon_num;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested entry type, so it can be built without an outer ByNumberBean; it holds one
     * nickname and one card_name string.
     */
    public static  class InfoBean  implements Serializable{

        private String nickname;
        private String card_name;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }
    }
}
