/*
 * Handles the series screen's do-not-disturb switch after its state changes. Unchecked turns DND
 * off, and checked turns it on when notification policy access is granted. Otherwise it asks for
 * that access through a dialog.
 */
package app.wisdom.story

import android.app.NotificationManager
import android.content.Context
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class DndToggleAction(
    private val activity: WisdomStorySeriesActivity
) : () -> Unit {
    override fun invoke() {
        val dndSwitch = activity.seriesListBinding.dndSwitch!!
        // The switch's current checked state picks the direction.
        if (!dndSwitch.isChecked) {
            disableDndIfActive(activity)
            activity.seriesListBinding.dndStatus!!.text = "DND mode off"
        } else {
            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Enabling DND needs notification policy access; without it the status label is left
            // as it was.
            if (notificationManager.isNotificationPolicyAccessGranted) {
                enableDnd(activity)
                activity.seriesListBinding.dndStatus!!.text = "DND mode on"
            } else {
                // Records DND as the pending action before showing the permission dialog, whose
                // title, message and button labels all come from string resources.
                activity.pendingAction = "DND"
                val title = activity.getString(R.string.permission5)
                val message = activity.getString(R.string.permission4)
                val okButton = activity.getString(R.string.allow)
                val cancelButton = activity.getString(R.string.deleteDialog4)
                showCustomDialog(
                    activity,
                    0,
                    title,
                    message,
                    okButton,
                    cancelButton,
                    true,
                    activity
                )
            }
        }
    }
}
