/*
 * Stand-in for the TalkingData analytics SDK's player profile (com.tendcloud.tenddata): only the
 * members the app calls. The profile is written to the log instead of being sent.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAProfile {
    private final String accountId;

    private TDGAProfile(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAProfile setProfile(String accountId) {
        Log.i("TalkingDataGA", "profile " + accountId);
        return new TDGAProfile(accountId);
    }

    public void setProfileType(ProfileType type) {
        Log.i("TalkingDataGA", "profile " + accountId + " type " + type);
    }

    public enum ProfileType {
        WEIXIN
    }
}
