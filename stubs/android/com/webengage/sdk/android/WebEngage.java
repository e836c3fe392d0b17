/*
 * Stand-in for the WebEngage SDK (com.webengage:android-sdk, which the registry does not serve):
 * keeps the signed-in user and push token in memory and records nothing remotely. Analytics
 * events are only written to the debug log.
 */
package com.webengage.sdk.android;

import android.util.Log;

import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private volatile String registrationId;

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    /** Keeps the push token that WebEngage would send its messages to. */
    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    /** Hands over a push message sent by WebEngage; with no campaigns here it is only logged. */
    public void receive(Map<String, String> data) {
        Log.d("WebEngage", "push message " + data);
    }
}
