/*
 * Callback delivering an int type code with an untyped payload, so implementers branch on type and
 * cast object themselves.
 */
package com.talrito.lpf.pos.DateChanger;

public interface DateChangeCallBack {
    void change(int type, Object object);
}
