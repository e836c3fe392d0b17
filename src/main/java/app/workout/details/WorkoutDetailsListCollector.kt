/*
 * Stores only the size of each emitted downloads list as currentDownloadsCount, so a list of three
 * entries gives 3.
 */
package app.workout.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel

internal class WorkoutDetailsListCollector(private val viewModel: WorkoutDetailsViewModel) :
    FlowCollector<List<*>> {
    override suspend fun emit(list: List<*>) {
        viewModel.state.update {
            it.copy(currentDownloadsCount = list.size)
        }
    }
}
