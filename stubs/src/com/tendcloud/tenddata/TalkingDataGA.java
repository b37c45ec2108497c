/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves:
 * only the members the app calls. Events are written to the log instead of being sent.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    public static void onEvent(String eventId, Map<String, Object> params) {
        Log.i("TalkingDataGA", eventId + " " + params);
    }
}
