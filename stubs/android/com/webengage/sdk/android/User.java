/*
 * Stand-in for the WebEngage SDK's User (com.webengage:android-sdk is not served here): the
 * signed-in user's id, profile, attributes and channel opt-ins, kept in memory only.
 */
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private String userId;
    private UserProfile profile;
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<Channel, Boolean> optIns = new HashMap<>();

    User() {
    }

    public synchronized void login(String userId) {
        if (!java.util.Objects.equals(userId, this.userId)) logout();
        this.userId = userId;
    }

    public synchronized void logout() {
        userId = null;
        profile = null;
        attributes.clear();
        optIns.clear();
    }

    public synchronized void setUserProfile(UserProfile profile) {
        this.profile = profile;
    }

    public synchronized void setAttributes(Map<String, ?> attributes) {
        this.attributes.putAll(attributes);
    }

    public synchronized void setAttribute(String name, java.util.Date value) {
        attributes.put(name, value);
    }

    public synchronized void setOptIn(Channel channel, boolean optIn) {
        optIns.put(channel, optIn);
    }
}
