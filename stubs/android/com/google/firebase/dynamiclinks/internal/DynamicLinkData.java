/*
 * Stand-in for Firebase Dynamic Links' DynamicLinkData (firebase-dynamic-links is not served
 * here): what a received dynamic link holds, here only its deep link.
 */
package com.google.firebase.dynamiclinks.internal;

public class DynamicLinkData {
    private final String deepLink;

    public DynamicLinkData(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
