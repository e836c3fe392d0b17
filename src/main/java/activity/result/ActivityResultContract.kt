package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Defines how to start an activity for an input of type [I] and how to turn
 * its result into an output of type [O].
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Creates an intent for the request.
     *
     * @param context Context to be used to create the intent.
     * @param input Input required to create the desired intent.
     *
     * @return the Intent used to launch the Activity.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Returns a result that is already known, so no activity needs to start. The default is null,
     * which means the activity must be launched. Subclasses override this when the answer can be
     * computed up front, as the permissions contract does.
     */
    open fun getSynchronousResult(@Suppress("UNUSED_PARAMETER") context: ComponentActivity, @Suppress("UNUSED_PARAMETER") input: I): SynchronousResult<O>? {
        return null
    }
    /**
     * Converts the result code and data returned by the launched activity
     * to an output value that you can use.
     *
     * @param resultCode the result code returned by the activity.
     * @param intent The Intent object containing the resulting data. The intent may be {@code null}.
     *
     * @return parsed output.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Represents a result that is available without starting an activity.
     *
     * @param value The synchronous result to return from the contract
     *
     * @param <T> type of the result
     */
    class SynchronousResult<T>(val value: T)

}
