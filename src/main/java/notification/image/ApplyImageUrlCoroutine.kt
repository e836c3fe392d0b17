/*
 * Downloads an image from a URL and posts the given notification, using the image as large icon
 * and big picture when it decodes. The fetch and decode run on the IO dispatcher. A failed decode
 * or an IOException posts the notification with the logo instead. Every post uses lastMessageTime
 * truncated to Int as its id, so a later post with the same id replaces the earlier one.
 */
package notification.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import level.game.R
import level.game.firebase.MyFirebaseInstanceIDService

internal suspend fun applyImageUrl(
    url:String?,
    notificationBuilder: NotificationCompat.Builder,
    service:MyFirebaseInstanceIDService
) {

    // This line is outside the try, so a null or malformed string throws here before any
    // notification is posted.
    val url= URL(url)
    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
        try {

            // decodeStream returns null when the downloaded bytes are not a decodable image. That
            // case takes the fallback branch below.
            val bm = BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(url))
            // Fall back to the app logo when the image could not be decoded
            if (bm == null) {
                notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.resources, R.drawable.logo))
                service.notificationManager.notify(service.lastMessageTime.toInt(), notificationBuilder.build())
            }
            bm
        } catch (e: IOException) {
            // On an IOException the logo notification is posted instead.
            notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.resources, R.drawable.logo))
            service.notificationManager.notify(service.lastMessageTime.toInt(), notificationBuilder.build())
            null
        }
    }

    // If the image is downloaded, set it as large icon
    if (bitmap!=null) {

        notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
        notificationBuilder.setLargeIcon(bitmap)
        val notificationStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
        notificationBuilder.setStyle(notificationStyle)
        // This runs after withContext returns, and it uses the same id as the fallback posts.
        service.notificationManager.notify(service.lastMessageTime.toInt(), notificationBuilder.build())

    }
}
