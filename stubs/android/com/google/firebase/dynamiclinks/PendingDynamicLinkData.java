/*
 * Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (firebase-dynamic-links is not
 * served here): the deep link a received dynamic link carried.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    private final DynamicLinkData dynamicLinkData;

    PendingDynamicLinkData(DynamicLinkData dynamicLinkData) {
        this.dynamicLinkData = dynamicLinkData;
    }

    public DynamicLinkData getDynamicLinkData() {
        return dynamicLinkData;
    }

    public Uri getLink() {
        String deepLink = dynamicLinkData == null ? null : dynamicLinkData.getDeepLink();
        return deepLink == null ? null : Uri.parse(deepLink);
    }
}
