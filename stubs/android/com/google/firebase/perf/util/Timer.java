/*
 * Stand-in for Firebase Performance's Timer (firebase-perf is not served here): a point in time,
 * as wall-clock microseconds and as a monotonic clock for durations.
 */
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long highResTimeMicros;

    public Timer() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        highResTimeMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /** The wall-clock time of this timer in microseconds since the epoch. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds passed since this timer was made. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()) - highResTimeMicros;
    }
}
