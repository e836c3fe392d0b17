/*
 * Turns the downloads LiveData into a flow and passes each list to WorkoutDetailsListCollector.
 */
package app.workout.details

import androidx.lifecycle.asFlow
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

internal suspend fun WorkoutDetailsEventContinuation(viewModel: WorkoutDetailsViewModel) {
    viewModel.repo.getMyDownloads().asFlow().collect(WorkoutDetailsListCollector(viewModel))
}
