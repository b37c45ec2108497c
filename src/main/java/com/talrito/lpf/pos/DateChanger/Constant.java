/*
 * Integer type codes passed to DateChangeManager.change, for example UPDATE_USER_REFRESH from the
 * phone binding screen.
 */
package com.talrito.lpf.pos.DateChanger;

/**
 * Receivers can tell events apart only by these values. The shown codes are 0 through 12, then
 * 100, 120 and 1000, and a new code must take a value not already used here.
 */
public  class Constant {

    public static final int UPDATE_USER_INFO_1 = 0;

    public static final int UPDATE_USER_REFRESH = 1;

    public static final int UPDATE_PAGE_INFO   = 2;

    public static final int UPDATE_FRAG_TAB    = 3;

    public static final int UPDATE_EVENT_TAB_ONE = 4;

    public static final int UPDATE_MAIN_TAB_CHANGE  = 5;

    public static final int UPDATE_MAIN_ACTIVIT_CHANGE  = 6;

    public static final int UPDATE_WX_BIND  = 7;

    public static final int UPDATE_WX_UN_BIND  = 8;

    public static final int UPDATE_MAIN_MAIN_CHANGE  = 9;

    public static final int UPDATE_MAIN_ANIMAL  = 10;

    public static final int REFRESH_CALL_FRAGMENT_NUMBER  = 11;

    public static final int UPDATE_LUCKY_NUM_CHANGER = 12;


    public static final int UPDATE_PAGE_INFO_ONCE = 100;

    public static final int UPDATE_QIANDAO = 1000;


    public static final int UPDATE_MINE_KA_NEW = 120;

}
