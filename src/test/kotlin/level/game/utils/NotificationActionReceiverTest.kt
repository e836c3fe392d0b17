/*
 * Posts notifications 68321 and 68322 on one channel and sends NotificationActionReceiver a
 * DISMISS_ACTION intent. Only the first is expected to be cancelled. An intent with any other
 * action must leave the remaining one in place.
 */
package level.game.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActionReceiverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    private fun post(id: Int) {
        // The builder targets channel "c", so it is created first; creating an existing channel
        // again leaves it in place.
        manager.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        // A small icon is set because Android refuses to post a notification without one.
        manager.notify(id, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.star_on).build())
    }

    @Test
    fun dismissActionCancelsTheStreakNotificationOnly() {
        post(68321)
        post(68322)
        NotificationActionReceiver().onReceive(context, Intent("DISMISS_ACTION"))
        assertNull(shadowOf(manager).getNotification(null, 68321))
        assertNotNull(shadowOf(manager).getNotification(null, 68322))
        // After the unrelated action exactly one notification, 68322, remains.
        NotificationActionReceiver().onReceive(context, Intent("OTHER"))
        assertEquals(1, shadowOf(manager).size())
    }
}
