/*
 * Supplies one shared callback for Play services results; each result is cast to Status, so a
 * result of another type throws ClassCastException.
 */
package steps

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

internal class StatusResultCallback<R : Result> : ResultCallback<Result> {
    override fun onResult(result: Result) {
        val status = result as Status
        // The outcome is queried but not acted on.
        status.isSuccess
    }


    companion object {
        val instance = StatusResultCallback<Nothing>()
    }
}
