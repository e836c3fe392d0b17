/*
 * Handles the series screen's DND switch. It logs the click, then turns Do Not Disturb off when
 * the switch is unchecked. When checked and notification policy access is granted, it turns DND
 * on. Without access it records a pending DND action and shows a permission dialog instead.
 */
package app.meditation2

import android.app.NotificationManager
import android.content.Context
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.meditation.SeriesListActivity

class SeriesDndToggleAction(
    private val activity: SeriesListActivity
) : Function0<Unit> {
    override fun invoke() {
        val activity = activity
        activity.trackButtonClick("DND", "Meditation Series Details", "")
        // Only the label changes on the switch side; the switch itself is left as the user set it.
        if (!activity.getSeriesListBinding().btnDndOnOff.isChecked) {
            activity.disableDndIfActive()
            activity.getSeriesListBinding().txtDND.text = "DND mode off"
        } else {
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android requires notification policy access before DND can be changed, so access is
            // checked first.
            if (notificationManager.isNotificationPolicyAccessGranted) {
                activity.enableDnd()
                activity.getSeriesListBinding().txtDND.text = "DND mode on"
            } else {
                // Marks DND as the action awaiting permission before the dialog is shown, with the
                // activity passed as the dialog's last argument.
                activity.pendingAction = "DND"
                activity.showCustomDialog(
                    0,
                    activity.getString(R.string.permission5),
                    activity.getString(R.string.permission4),
                    activity.getString(R.string.allow),
                    activity.getString(R.string.deleteDialog4),
                    true,
                    activity
                )
            }
        }
    }
}
