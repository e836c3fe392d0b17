/*
 * Copies the stored login's subscription and download entitlements into the screen state, along
 * with the given user id, in a single state update.
 */
package app.workout.details

import feature.state.WorkoutDetailsIntent
import kotlinx.coroutines.flow.update
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel
import level.game.session.SharePreferenceManager

/**
 * The event must be a LoadData intent, because its context is used to read the first stored login
 * record.
 */
internal suspend fun downloadFeatureCoroutine(
    viewModel: WorkoutDetailsViewModel,
    event: WorkoutDetailsIntent,
    userId: String,
) {
    viewModel.state.update {
        // Missing login data falls back to false, 0 and "free", but premiumTillData becomes the
        // string "null" when premium_till is absent, because toString is called on a nullable
        // value.
        it.copy(
            premiumTillData = SharePreferenceManager.getInstance((event as WorkoutDetailsIntent.LoadData).context).userLogin?.get(0)?.premium_till.toString(),
            isDownloadFeatureAvailable = SharePreferenceManager.getInstance(
                event.context
            ).userLogin?.get(0)?.features?.download?.status ?: false,
            downloadLimitCount = SharePreferenceManager.getInstance(
                event.context
            ).userLogin?.get(0)?.features?.download?.limit ?: 0,
            subscriptionType = SharePreferenceManager.getInstance(
                event.context
            ).userLogin?.get(0)?.google_subscription?.subscription_type
                ?: "free",
            userId = userId,

        )
    }
}
