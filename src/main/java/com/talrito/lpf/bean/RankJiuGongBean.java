/*
 * A ranking list read from the server. Each entry pairs a user name with num, kept as the string
 * sent.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

public class RankJiuGongBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String username;
        private String num;

        public String getUsername() {
            return username;
        }

        public String getNum() {
            return num;
        }
    }
}
