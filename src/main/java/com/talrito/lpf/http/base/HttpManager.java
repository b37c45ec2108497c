/*
 * Sets up the network layer at app start: init fills a header map from fixed flags, the builder's
 * os and values stored through SPUtil, picks the release or debug base URL, and passes both to
 * HttpLib.initHttpRx with HttpApi. After that, updateHeader forwards single header changes to
 * HttpLib, whose interceptor applies them to the next request. HttpBuilder only carries settings
 * into init, and get() hands out the one lazily created instance.
 */
package com.talrito.lpf.http.base;

import android.content.Context;

import com.talrito.lpf.http.HttpApi;
import com.talrito.lpf.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络管理类
 */
public class HttpManager {
    private static HttpManager httpManager;
    /**
     * Reused across init calls, so a second init overwrites its keys instead of starting from an
     * empty map.
     */
    private Map<String, String> header = new HashMap<>();

    private HttpManager() {

    }

    public static HttpManager get() {
        if (httpManager == null) {
            synchronized (HttpManager.class) {
                // The null check is repeated under the lock so two threads that both passed the
                // first check still create only one instance.
                if (httpManager != null) {
                    return httpManager;
                } else {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    public void init(Context context, HttpBuilder builder, boolean isRelease) {
        HttpLibConfig config = new HttpLibConfig();

        header.put("version", "3.3.0");

        // os is stored as the builder returns it, so a null from setOs would make every request
        // fail in HttpLib's requireNonNull.
        header.put("os", builder.getOs());
        // Prefixing "" turns a null lookup into the text "null" instead of a null value, which
        // keeps HttpLib's requireNonNull from throwing.
        header.put("oaid", "" + SPUtil.getString("oaid", ""));
        header.put("imei", "" + SPUtil.getString("imei", ""));
        header.put("mac", "" + SPUtil.getString("mac", ""));
        header.put("androidId", "" + SPUtil.getString("androidId", ""));
        // The stored value becomes the request's User-Agent, since HttpLib's interceptor removes
        // the default one and then sets every key in this map.
        header.put("User-Agent", "" + SPUtil.getString("User-Agent", ""));
        header.put("isCharge", "0");
        header.put("isDeveloper", "0");
        header.put("isWifi", "0");
        header.put("isXp", "0");
        header.put("isRoot", "0");
        header.put("isVpn", "0");
        header.put("isCard", "1");
        // Read from preferences only here; a token saved later must be pushed with updateHeader to
        // reach requests, and the logger masks its value.
        header.put("Authorization", "" + SPUtil.getString("Authorization", ""));
        header.put("channel", "default");
        config.setHeaders(header);
        // isRelease picks between the two builder URLs; e.g. init(ctx, b, false) uses
        // getBaseUrl_debug(). Because HttpLib builds only once, a later init with another flag
        // leaves the URL unchanged.
        config.setReleaseBaseUrl(isRelease ? builder.getBaseUrl_release() : builder.getBaseUrl_debug());
        HttpLib.initHttpRx(context, config, HttpApi.class);
    }

    /**
     * Plain settings holder; setters return void, so each is a separate statement rather than a
     * chain.
     */
    public static final class HttpBuilder {
        private String baseUrl_release = "";
        private String baseUrl_debug = "";
        private String version = "v1.0.0";
        private String os = "0";
        private String oAid = "";
        private String iMei = "";
        private String mac = "";
        private String androidId = "";
        private String ua = "";

        private String isCharge = "0";
        private String isDeveloper = "0";
        private String isWifi = "0";
        private String isXp = "0";
        private String isRoot = "0";
        private String isVpn = "0";
        private String isCard = "1";
        private String channel = "0";
        private String authorization = "";

        public String getBaseUrl_release() {
            return baseUrl_release;
        }

        public void setBaseUrl_release(String baseUrl_release) {
            this.baseUrl_release = baseUrl_release;
        }

        public String getBaseUrl_debug() {
            return baseUrl_debug;
        }

        public void setBaseUrl_debug(String baseUrl_debug) {
            this.baseUrl_debug = baseUrl_debug;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getoAid() {
            return oAid;
        }

        public void setoAid(String oAid) {
            this.oAid = oAid;
        }

        public String getiMei() {
            return iMei;
        }

        public void setiMei(String iMei) {
            this.iMei = iMei;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getUa() {
            return ua;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getIsDeveloper() {
            return isDeveloper;
        }

        public void setIsDeveloper(String isDeveloper) {
            this.isDeveloper = isDeveloper;
        }

        public String getIsWifi() {
            return isWifi;
        }

        public void setIsWifi(String isWifi) {
            this.isWifi = isWifi;
        }

        public String getIsXp() {
            return isXp;
        }

        public void setIsXp(String isXp) {
            this.isXp = isXp;
        }

        public String getIsRoot() {
            return isRoot;
        }

        public void setIsRoot(String isRoot) {
            this.isRoot = isRoot;
        }

        public String getIsVpn() {
            return isVpn;
        }

        public void setIsVpn(String isVpn) {
            this.isVpn = isVpn;
        }

        public String getIsCard() {
            return isCard;
        }

        public void setIsCard(String isCard) {
            this.isCard = isCard;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }
    }

    /**
     * 更新固定头部
     */
    public void updateHeader(String key, String value) {
        // Before init the change is dropped; after it the value applies from the next request on,
        // and a null value would make that request fail in the interceptor.
        HttpLib.updateConfigHeader(key, value);
    }
}
