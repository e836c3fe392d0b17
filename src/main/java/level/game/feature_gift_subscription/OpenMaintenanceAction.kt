/*
 * Opens the maintenance screen with a message from a string resource and an "imFrom" extra set to
 * "Internet". It then finishes the calling activity so it is dropped from the back stack.
 */
package level.game.feature_gift_subscription

import android.content.Intent
import level.game.R
import level.game.view.activity.MaintenanceActivity

internal class OpenMaintenanceAction(
    private val activity: ZaltaLioActivity
) : Function0<Unit> {

    override fun invoke() {
        val intent = Intent(activity, MaintenanceActivity::class.java)
        intent.putExtra("message", activity.getString(R.string.download4))
        intent.putExtra("imFrom", "Internet")
        activity.startActivity(intent)
        activity.finish()
    }
}
