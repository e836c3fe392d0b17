/*
 * Stand-in for Firebase Performance's Clock (firebase-perf is not served here): the source of
 * Timers, each marking the moment it was asked for.
 */
package com.google.firebase.perf.util;

public class Clock {
    /** A Timer started now. */
    public Timer getTime() {
        return new Timer();
    }
}
