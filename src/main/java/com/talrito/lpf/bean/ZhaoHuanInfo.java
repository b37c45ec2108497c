/*
 * Gson-filled summon result. info holds one entry per drawn item, with its name and small image
 * address; both fields stay null if the JSON leaves them out.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A summon: the items drawn and the id that claims them.
 */
public class ZhaoHuanInfo implements Serializable {

    private String relationship_id;
    private List<InfoBean> info;

    public String getRelationship_id() {
        return relationship_id;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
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
