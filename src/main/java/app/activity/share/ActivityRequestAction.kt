/*
 * Turns a WorkoutSeriesAction sink into a no-argument callback that emits the same fixed action on
 * every call.
 */
package app.activity.share

import feature.state.WorkoutSeriesAction

/** Sends [WorkoutSeriesAction.LockedDialogDismissed] to [onRequest]. */
class ActivityRequestAction(
    private val onRequest: (WorkoutSeriesAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onRequest(WorkoutSeriesAction.LockedDialogDismissed)
    }
}
