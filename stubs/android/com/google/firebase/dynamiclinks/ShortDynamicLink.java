/*
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink (firebase-dynamic-links is not served
 * here). Without the shortening service the short link is the long link itself.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
