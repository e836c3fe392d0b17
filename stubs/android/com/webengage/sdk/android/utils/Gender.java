/*
 * Stand-in for the WebEngage SDK's Gender (com.webengage:android-sdk is not served here).
 */
package com.webengage.sdk.android.utils;

public enum Gender {
    MALE,
    FEMALE,
    OTHER
}
