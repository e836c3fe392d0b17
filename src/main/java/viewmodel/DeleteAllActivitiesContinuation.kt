package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that clears every queued offline activity once they are uploaded; callers launch it in
 * the view model's scope and pass no continuation.
 */
fun DeleteAllActivitiesContinuation(
    viewModel: OfflineActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.deleteAllActivities()
}
