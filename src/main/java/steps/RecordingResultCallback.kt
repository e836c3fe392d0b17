package steps

import android.util.Log
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

/**
 * Receives the outcome of one Fit recording subscription; a failed subscription is logged.
 */
internal class RecordingResultCallback : ResultCallback<Status> {
    override fun onResult(status: Status) {
        // A failure is only logged, and tracking carries on without that subscription.
        if (!status.isSuccess) Log.w("StepsTracking", "Recording subscription failed: $status")
    }
}
