/*
 * Applies the series screen's Do Not Disturb switch each time it is toggled: switching off clears
 * DND, switching on enables it when notification policy access is granted, and otherwise asks for
 * that access.
 */
package app.workout

import android.app.NotificationManager
import android.content.Context
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.workout.WorkoutSeriesListActivity

class DndToggleAction(
    val activity: WorkoutSeriesListActivity,
) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("DND", "Workout Series Details", "")
        // The switch is read after the toggle, so unchecked means the user just turned DND off.
        if (!activity.workoutSeriesListBinding.dndSwitch!!.isChecked) {
            disableDndIfActive(activity)
            activity.workoutSeriesListBinding.dndStatusText!!.setText("DND mode off")
            return
        }

        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.isNotificationPolicyAccessGranted) {
            enableDnd(activity)
            activity.workoutSeriesListBinding.dndStatusText!!.setText("DND mode on")
            return
        }

        // Marks DND as the pending action before the permission dialog opens, because access
        // cannot be granted within this call.
        activity.pendingAction = "DND"
        showCustomDialog(
            activity,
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
