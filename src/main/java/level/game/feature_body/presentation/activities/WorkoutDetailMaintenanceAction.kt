/*
 * Sends the user from workout detail to the maintenance screen with a message and an "Internet"
 * origin, then finishes the detail activity.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import level.game.R
import level.game.view.activity.MaintenanceActivity

internal class WorkoutDetailMaintenanceAction(
    private val activity: WorkoutDetailActivity,
    private val host: AppCompatActivity,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, MaintenanceActivity::class.java)
        // The text is resolved through the separate host activity, not the detail activity.
        intent.putExtra("message", host.getString(R.string.download4))
        intent.putExtra("imFrom", "Internet")
        activity.startActivity(intent)
        activity.finish()
    }
}
