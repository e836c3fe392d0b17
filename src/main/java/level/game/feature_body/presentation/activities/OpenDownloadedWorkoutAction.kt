/*
 * Opens WorkoutDetailActivity from the downloads activity for a downloaded workout given by its
 * id.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent

class OpenDownloadedWorkoutAction(private val activity: DownloadsActivity) : (String) -> Unit {
    override fun invoke(activityId: String) {
        activity.run {
            Intent(
                activity,
                WorkoutDetailActivity::class.java
            ).also { intent ->
                intent.putExtra(
                    "activityId",
                    activityId
                )
                // Extra keys are plain strings, so any reader must use exactly activityId and
                // imFrom; here imFrom is Downloads.
                intent.putExtra("imFrom", "Downloads")
                startActivity(intent)
            }
        }
    }

}
