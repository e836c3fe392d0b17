package app.workout.details

import a1.u1_2
import android.content.Context
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel
import level.game.model.ActivityResponseItem

/**
 * Suspends until the download flow completes, and each emitted state is passed to
 * StartDownloadCollector for this item.
 */
suspend fun WorkoutSeriesViewModel.start(item: ActivityResponseItem,context: Context) {
    val downloadFlow = workoutDownloader.downloadWorkout(context, item)

    u1_2.l(downloadFlow).collect(StartDownloadCollector(this, item, context))
}
