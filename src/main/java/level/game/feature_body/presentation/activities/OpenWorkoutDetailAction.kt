/*
 * Opens WorkoutDetailActivity from the downloads activity with the whole ActivityResponseItem
 * serialized into the extras rather than just an id.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import level.game.model.ActivityResponseItem

class OpenWorkoutDetailAction(private val activity: DownloadsActivity) : (ActivityResponseItem) -> Unit {
    override fun invoke(activityItem: ActivityResponseItem) {
        activity.run {
            Intent(
                activity,
                WorkoutDetailActivity::class.java
            ).also { intent ->
                val bundle = Bundle()
                bundle.putSerializable(
                    "ActivityResponseItem",
                    activityItem
                )
                // The item travels under the key ActivityResponseItem, and imFrom is set to
                // Downloads as in the id-based downloads launch.
                intent.putExtras(bundle)
                intent.putExtra("imFrom", "Downloads")
                startActivity(intent)
            }
        }
    }

}
