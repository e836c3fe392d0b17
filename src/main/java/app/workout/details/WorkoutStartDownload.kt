/*
 * Starts downloading a workout and feeds its state updates into StartDownloadCollector.
 */
package app.workout.details

import android.content.Context
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.model.ActivityResponseItem
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun WorkoutSeriesViewModel.start(item: ActivityResponseItem,context: Context) {
    val downloadFlow = workoutDownloader.downloadWorkout(context, item)

    // Consecutive duplicate states are dropped, so each change of state reaches the collector
    // once.
    downloadFlow.distinctUntilChanged().collect(StartDownloadCollector(this, item, context))
}
