/*
 * Turns a broadcast carrying title, body and notificationNumber extras into a system notification
 * that opens SplashActivity with openMenu set to 3 when tapped.
 */
package level.game.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import level.game.R
import level.game.view.activity.SplashActivity

class StreakNotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val notificationTitle = intent.getStringExtra("title")
        val notificationText = intent.getStringExtra("body")
        // A missing notificationNumber defaults to 0. It is passed on to the launched activity and
        // also used to derive the notification id.
        val notificationNumber = intent.getIntExtra("notificationNumber",0)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(context, SplashActivity::class.java)
        notificationIntent.putExtra("openMenu",3)
        notificationIntent.putExtra("notificationNumber",notificationNumber)

        // Request code 0 is shared by every notification. With FLAG_UPDATE_CURRENT, the newest
        // broadcast's extras therefore replace those held by earlier pending intents.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )



        val notificationBuilder = Notification.Builder(context, "Five Days Notification Channel ID")
            .setContentTitle(notificationTitle)
            .setSmallIcon(R.drawable.logo)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setStyle(Notification.BigTextStyle().bigText(notificationText))
            .setContentIntent(pendingIntent)

        // The id is offset by notificationNumber, so number 2 gives id 68324. Repeating a number
        // replaces that notification rather than adding another.
        notificationManager.notify(68322 + notificationNumber, notificationBuilder.build())
    }
}
