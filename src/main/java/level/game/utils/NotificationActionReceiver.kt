/*
 * Dismisses a posted notification: a DISMISS_ACTION broadcast cancels notification id 68321, and
 * any other or null action does nothing.
 */
package level.game.utils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?,intent: Intent?) {
        when (intent?.action) {
            "DISMISS_ACTION" -> {
                val notificationManager =
                    context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancels only a notification that was posted under this same id.
                    notificationManager.cancel(68321)
            }
            else -> {}
        }
    }
}
