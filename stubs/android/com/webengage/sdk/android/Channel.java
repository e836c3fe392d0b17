/*
 * Stand-in for the WebEngage SDK's Channel (com.webengage:android-sdk is not served here).
 */
package com.webengage.sdk.android;

public enum Channel {
    PUSH,
    SMS,
    EMAIL,
    IN_APP,
    WHATSAPP
}
