package com.talrito.lpf.http.base;

import java.util.Map;

/**
 * What HttpLib builds its client from: the headers sent with every request (a mutable map, read
 * on each request) and the base URL.
 */
public class HttpLibConfig {
    private Map<String, String> headers;
    private String releaseBaseUrl;

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the caller's map itself, so changes the caller makes afterwards still apply.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getReleaseBaseUrl() {
        return releaseBaseUrl;
    }

    public void setReleaseBaseUrl(String releaseBaseUrl) {
        this.releaseBaseUrl = releaseBaseUrl;
    }
}
