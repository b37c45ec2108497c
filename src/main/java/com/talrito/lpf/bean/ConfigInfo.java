/*
 * Holder for a single InfoBean of integer settings. Unlike most holders beside it, this one does
 * not implement Serializable. getInfo returns null until setInfo is called, so callers must check
 * for null before reading any rate.
 */
package com.talrito.lpf.bean;

public class ConfigInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * A freshly built InfoBean starts with popupRate 30, subpageRate 30, popupPosition 1,
     * addNumberSwitch 0 and jumpCardNotDialog 0. A field keeps its starting value until its own
     * setter is called.
     */
    public static class InfoBean {
        private int popupRate= 30;
        private int subpageRate= 30;
        private int popupPosition= 1;
        private int addNumberSwitch=0;
        private int jumpCardNotDialog=0;

        public int getPopupRate() {
            return popupRate;
        }

        public void setPopupRate(int popupRate) {
            this.popupRate = popupRate;
        }

        public int getSubpageRate() {
            return subpageRate;
        }

        public void setSubpageRate(int subpageRate) {
            this.subpageRate = subpageRate;
        }

        public int getPopupPosition() {
            return popupPosition;
        }

        public void setPopupPosition(int popupPosition) {
            this.popupPosition = popupPosition;
        }

        public int getAddNumberSwitch() {
            return addNumberSwitch;
        }

        public void setAddNumberSwitch(int addNumberSwitch) {
            this.addNumberSwitch = addNumberSwitch;
        }

        public int getJumpCardNotDialog() {
            return jumpCardNotDialog;
        }

        public void setJumpCardNotDialog(int jumpCardNotDialog) {
            this.jumpCardNotDialog = jumpCardNotDialog;
        }
    }
}
