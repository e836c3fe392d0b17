/*
 * Stand-in for Firebase Performance's Trace (firebase-perf is not served here): measures the time
 * between start and stop and writes it to the debug log instead of uploading it.
 */
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.util.Timer;

public class Trace {
    private final String name;
    private Timer startTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = new Timer();
    }

    public void stop() {
        if (startTime != null) {
            Log.d("FirebasePerformance", "trace " + name + ": " + startTime.getDurationMicros() + " us");
            startTime = null;
        }
    }
}
