/*
 * Feeds hand-built RemoteMessages into MyFirebaseInstanceIDService and inspects what Robolectric's
 * NotificationManager received. receive turns string pairs into the message data, sets up the
 * service and delivers the message on a separate thread. The tests then assert on the posted
 * notifications and on the intent each one opens.
 */
package level.game.firebase

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import level.game.waitFor
import level.game.view.activity.myData.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import level.game.SessionRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MyFirebaseInstanceIDServiceTest {
    @get:Rule val session = SessionRule()
    /**
     * The shadow is read by index and by count in both tests.
     */
    private val manager = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(NotificationManager::class.java))

    /** FCM delivers messages off the main thread; "gcm.n.e" marks a message that carries a notification. */
    private fun receive(vararg data: Pair<String, String>) = Robolectric.setupService(MyFirebaseInstanceIDService::class.java).let {
        // Every pair becomes a string extra, so numeric fields such as activity_type arrive as
        // text.
        val delivery = thread { it.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { d -> putString(d.first, d.second) } })) }
        waitFor { !delivery.isAlive }  // it posts on the main thread, so the main looper runs meanwhile
    }

    @Test
    fun messageIsPostedAsANotificationThatOpensItsScreen() {
        // The activity_type "3" is expected to come back as the int extra openMenu 3 on a
        // MyAccountActivity intent.
        receive("gcm.n.e" to "1", "gcm.n.title" to "New story", "gcm.n.body" to "Listen now", "activity_type" to "3")
        waitFor { manager.size() == 1 }
        val shown = manager.getNotification(0)
        assertEquals("New story", shown.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MyAccountActivity::class.java.name, opens.component!!.className)
        assertEquals(3, opens.getIntExtra("openMenu", 0))
    }

    @Test
    fun webEngageAndMalformedMessagesPostNothing() {
        // Both messages are delivered before the one count check below, so a notification from
        // either would fail it; the second carries an activity_type that is not a number.
        receive("source" to "webengage", "title" to "campaign")
        receive("activity_type" to "not-a-number")
        assertEquals(0, manager.size())
    }
}
