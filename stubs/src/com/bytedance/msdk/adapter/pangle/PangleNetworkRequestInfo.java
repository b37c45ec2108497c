/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which can't be had: the fallback network
 * placement a splash request names. The stand-in keeps it only to log it.
 */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }

    @Override
    public String toString() {
        return appId + "/" + codeId;
    }
}
