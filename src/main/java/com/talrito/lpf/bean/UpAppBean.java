/*
 * Serializable holder of update details: latestVersionNumber, latestVersionDownUrl, force and a
 * list of content lines. Every scalar is a String, so version comparison and the force flag must
 * be interpreted by callers.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;
import java.util.List;

public class UpAppBean implements Serializable {

    private String latestVersionNumber;
    private String latestVersionDownUrl;
    /**
     * force is a String rather than a boolean, so its true and false values depend entirely on the
     * strings callers set.
     */
    private String force;
    /**
     * The list is stored and returned by reference without copying, and it is null until its
     * setter is called.
     */
    private List<String> latestVersionUpdateContent;

    public String getLatestVersionNumber() {
        return latestVersionNumber;
    }

    public void setLatestVersionNumber(String latestVersionNumber) {
        this.latestVersionNumber = latestVersionNumber;
    }

    public String getLatestVersionDownUrl() {
        return latestVersionDownUrl;
    }

    public void setLatestVersionDownUrl(String latestVersionDownUrl) {
        this.latestVersionDownUrl = latestVersionDownUrl;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public List<String> getLatestVersionUpdateContent() {
        return latestVersionUpdateContent;
    }

    public void setLatestVersionUpdateContent(List<String> latestVersionUpdateContent) {
        this.latestVersionUpdateContent = latestVersionUpdateContent;
    }


}
