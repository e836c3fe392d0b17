package steps

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.fitness.result.DataSourcesResult
import level.game.stepCounter.StepsTrackingActivity

/**
 * Handles the step data source search: when it succeeds while the client is still connected, the
 * activity becomes the holder's data point listener.
 */
internal class DataSourcesCallback(
    private val holder: DataPointListenerHolder,
    private val client: GoogleApiClient,
    private val activity: StepsTrackingActivity,
) : ResultCallback<DataSourcesResult> {
    override fun onResult(result: DataSourcesResult) {
        // A result that arrives after disconnecting is dropped, so no listener is set for a client
        // that can no longer deliver data.
        if (result.status.isSuccess && client.isConnected) holder.listener = activity
    }
}
