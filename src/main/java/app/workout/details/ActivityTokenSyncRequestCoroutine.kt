/*
 * Sends the token, prefixed with "auth ", to the repository's status check and returns once that
 * call completes.
 */
package app.workout.details

import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel

suspend fun activityTokenSyncRequest(
    viewModel: WorkoutSeriesViewModel,
    token: String
) {
    val resource = viewModel.bodyRepository.fetchBoolStatus("auth $token")
}
