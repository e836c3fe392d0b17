/*
 * Stand-in for the WebEngage SDK's Analytics (com.webengage:android-sdk is not served here):
 * events are written to the debug log and sent nowhere.
 */
package com.webengage.sdk.android;

import android.util.Log;

import java.util.Map;

public class Analytics {
    Analytics() {
    }

    public void track(String eventName, Map<String, ?> attributes) {
        Log.d("WebEngage", eventName + " " + attributes);
    }
}
