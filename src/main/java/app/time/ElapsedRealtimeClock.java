/*
 * Reports milliseconds since boot, which keep counting in deep sleep and ignore wall-clock
 * changes.
 */
package app.time;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
