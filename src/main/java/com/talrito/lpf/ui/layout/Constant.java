/*
 * Shared press shrink fraction, animation length and minimum click gap, in milliseconds.
 */
package com.talrito.lpf.ui.layout;

public class Constant {
    public static final float animationFloat =0.05f;
    public static final int animationTime = 150;
    public static final long clickSpaceTime=500;


}
