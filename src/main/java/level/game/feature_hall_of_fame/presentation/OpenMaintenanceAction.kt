/*
 * Starts the maintenance screen with a message string and an "Internet" origin extra, then closes
 * this activity.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Intent
import level.game.R
import level.game.view.activity.MaintenanceActivity

internal class OpenMaintenanceAction(private val activity: HallOfFameActivity) : () -> Unit {
    override fun invoke() {
        Intent(activity, MaintenanceActivity::class.java).apply {
            putExtra("message", activity.getString(R.string.download4))
            putExtra("imFrom", "Internet")
        }.also {
            activity.startActivity(it)
        }
        // Finishing after startActivity leaves the maintenance screen in place of the hall of
        // fame.
        activity.finish()
    }
}
