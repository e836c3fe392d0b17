/*
 * Routes the favorite actions to the add or remove callback, each given the stored context. Any
 * other WorkoutSeriesAction is silently ignored.
 */
package app.activity.share

import android.content.Context
import feature.state.WorkoutSeriesAction

internal class FavoriteEventHandler(
    private val onAdd: (Context) -> Unit,
    private val context: Context,
    private val onRemove: (Context) -> Unit,
) : (WorkoutSeriesAction) -> Unit {
    override fun invoke(action: WorkoutSeriesAction) {
        when (action) {
            is WorkoutSeriesAction.AddToFavorites -> onAdd(context)
            is WorkoutSeriesAction.RemoveFromFavorites -> onRemove(context)
            else -> {}
        }
    }
}
