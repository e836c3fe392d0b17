package app.alerts;

import android.app.AlarmManager;
import android.media.metrics.PlaybackMetrics;

/// Thin wrappers around Android platform APIs.
public final class PlatformApiHelper {

    /// Creates a `PlaybackMetrics.Builder`.
    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /// Whether exact alarms can be scheduled.
    public static boolean canScheduleExactAlarms(AlarmManager alarmManager) {
        return alarmManager.canScheduleExactAlarms();
    }
}
