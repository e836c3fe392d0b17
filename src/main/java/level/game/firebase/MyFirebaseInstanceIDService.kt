/*
 * Receives Firebase Cloud Messaging pushes and turns those not marked as coming from WebEngage
 * into a system notification. onMessageReceived stores the message and the NotificationManager in
 * fields, then ignores messages with an empty data map. Otherwise it hands WebEngage messages to
 * that SDK and sends the rest to showNotification. showNotification builds an intent to
 * MyAccountActivity, registers the channel with a custom sound, and posts on the main thread. It
 * relies on notificationManager having been assigned by onMessageReceived first.
 */
package level.game.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import level.game.R
import level.game.view.activity.myData.MyAccountActivity

class MyFirebaseInstanceIDService : FirebaseMessagingService() {

    lateinit var remoteMessage : RemoteMessage
    var lastMessageTime = 0L
    lateinit var notificationManager : NotificationManager
    lateinit var intent : Intent
    var channelId = ""



    override fun onMessageReceived(remoteMessageData: RemoteMessage) {
        remoteMessage = remoteMessageData
        // Any Throwable from here on, including one from a non-numeric activity_type, is
        // swallowed, and no notification appears.
        try {

            notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Messages with no data payload are dropped here, even when they carry a notification
            // title and body.
            if (remoteMessage.data.isNotEmpty()) {
                val bundle = Bundle()
                for ((key, value) in remoteMessage.data) {
                    bundle.putString(key, value)
                }

                // Messages sent by WebEngage are handed to its SDK, all others are shown here
                val data = remoteMessage.data
                if (data.containsKey("source") && "webengage" == data["source"]) {
                    WebEngage.get().receive(data)
                } else {
                    showNotification(remoteMessage)
                }
            }
        } catch (e : Throwable) {

        }
    }

    fun showNotification(message: RemoteMessage) {
        channelId = getString(R.string.channel_id)
        val activityType = message.data["activity_type"]
        val deeplink = message.data["deeplink"]
        val activityClass: Class<*> = MyAccountActivity::class.java
        intent = Intent(this, activityClass)
        if (activityType != null) {
            // activity_type must be a decimal integer string. "3" puts 3 in both extras, while
            // "menu" throws NumberFormatException, which onMessageReceived's catch swallows.
            intent.putExtra("openMenu", activityType.toInt())
            intent.putExtra("Notification", activityType.toInt())
        }
        val notification = message.notification
        // A missing title or body gives an empty string.
        val title = notification?.title.orEmpty()
        val body = notification?.body.orEmpty()
        val imgUrl = notification?.imageUrl
        val imgUrlString = imgUrl.toString()

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by those of the newest message.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = Uri.parse("android.resource://$packageName/2131951619")

        val attributes : AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val builder = NotificationCompat.Builder(this, channelId)

        builder.apply {
            setSmallIcon(R.drawable.notification_small_icon)
            setContentTitle(title)
            setContentText(body)
            setPriority(2)
            setAutoCancel(true)
            setContentIntent(pendingIntent)

        }

        val sdkVersion = android.os.Build.VERSION.SDK_INT
        // Android keeps the sound and importance a channel had when it was first created; later
        // calls with the same channelId do not change them.
        val channel = NotificationChannel(
            channelId,
            getString(R.string.channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        if (sdkVersion >= Build.VERSION_CODES.R) {
            channel.setAllowBubbles(true)
        }
        channel.setSound(defaultSoundUri , attributes)
        notificationManager.createNotificationChannel(channel)

        lastMessageTime = SystemClock.uptimeMillis()

        // runBlocking holds the calling thread until notify has run on the main thread.
        runBlocking {
            withContext(Dispatchers.Main) {
                // The fixed id 0 makes each new notification replace the one still showing.
                notificationManager.notify(0, builder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        val deviceID: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }



}
