/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: called once the
 * mediation config is loaded.
 */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
