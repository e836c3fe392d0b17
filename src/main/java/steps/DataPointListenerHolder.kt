package steps

import com.google.android.gms.fitness.request.OnDataPointListener

/**
 * Keeps the listener that live step data points go to once a step data source is found.
 */
internal class DataPointListenerHolder {
    /**
     * Null until a step data source is found while the client is connected.
     */
    var listener: OnDataPointListener? = null
}
