/*
 * Tests the group meditation waiting room end to end. hostARoom opens a free meditation's details
 * through openActivityForItem, taps "meditate together" and follows the started intent into the
 * room. It then waits until the room lists its host. started drains the activities started so far,
 * advancing the clock until one of them matches. The tests cover hosting, a second user joining
 * through the share text, readiness and chat, and a destroyed room that no longer follows the room
 * document.
 */
package level.game.view.activity.meditation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.alerts.openActivityForItem
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import level.game.SessionRule
import level.game.TestHost
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.SplashActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** "Meditate together" on a meditation's details: the backend makes a room, this user hosts it; a friend joins by the shared link, gets ready and chats. */
@RunWith(RobolectricTestRunner::class)
class MeditationWaitingRoomActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** This user taps "meditate together" on a free meditation's details; the waiting room it opens. */
    private fun hostARoom(): MeditationWaitingRoomActivity {
        // Item index 0 and the "Mind" origin go along as the list would send them.
        openActivityForItem(app, MindContent.mind().first { it.isPaid == 0 && it.series_id == 0 }, 0, "Mind")
        val details = Robolectric.buildActivity(MeditationDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        details.meditationDetailsBinding.layoutBtnMeditateTogether.tap()
        // Takes the first activity started, whatever it is. The next line requires that it is the
        // waiting room.
        val intent = started { true }
        assertEquals(MeditationWaitingRoomActivity::class.java.name, intent.component!!.className)
        // The controller is kept so that a test can drive the room's lifecycle later.
        roomScreen = Robolectric.buildActivity(MeditationWaitingRoomActivity::class.java, intent).setup()
        // The host appearing in friendList shows that the room was created and read back.
        return roomScreen.get().also { room -> waitFor { room.friendList.isNotEmpty() } }
    }

    private lateinit var roomScreen: ActivityController<MeditationWaitingRoomActivity>

    /** The next screen started that [match]es (others started meanwhile are passed over), as the clock runs. */
    private fun started(match: (Intent) -> Boolean): Intent {
        // A 20-second wall-clock deadline.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // generateSequence stops at the first null, so each pass consumes every queued start.
            // Starts that do not match are discarded, not put back.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Moves the clock 200 ms, then sleeps for real so backend callbacks on other threads
            // can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun meditateTogetherOpensARoomHostedByThisUser() {
        val user = signIn(app, "host@example.com")
        val room = hostARoom()
        // The pair checks two things at once: the first member is this user, and the room sees
        // itself as host.
        assertEquals(user.uuid to true, room.friendList[0].user_id to room.isHost)
        assertEquals(MindContent.mind().first { it.isPaid == 0 && it.series_id == 0 }.name, room.meditationTitle)
        room.onBackPressed()
        assertTrue(room.isFinishing)
    }

    @Test
    fun aClosedRoomFollowsNoChangesAfterAReconnect() {
        signIn(app, "host@example.com")
        val room = hostARoom()
        app.sendBroadcast(Intent("INTERNET_ACTIVE").setPackage(app.packageName)) // the connection came back: the room is followed again
        shadowOf(Looper.getMainLooper()).idle()
        roomScreen.pause().stop().destroy()
        // Destroying the room must unregister its connectivity receiver.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("INTERNET_ACTIVE") })
        // A second member built with the fields the room reads for each user.
        val friend = hashMapOf("user_id" to "friend", "user_name" to "Friend", "user_img_url" to "", "host" to false, "user_ready" to false,
            "has_started_meditation" to false, "has_finished_meditation" to false, "has_left_room" to false)
        // Writes straight to the room's Firestore document and adds the friend to room_users.
        FirebaseFirestore.getInstance().collection("group_meditation_rooms").document(room.roomId).update("room_users", FieldValue.arrayUnion(friend))
        shadowOf(Looper.getMainLooper()).idle()
        // The list still holds only the host, so nothing updated the destroyed room after the
        // write.
        assertEquals(1, room.friendList.size)
    }

    @Test
    fun aFriendOpeningTheSharedLinkJoinsTheRoom() {
        val host = signIn(app, "host@example.com")
        val room = hostARoom()
        @Suppress("DEPRECATION")
        val shared = started { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        // The signed-in user switches to the guest while the host's room screen stays alive.
        val guest = signIn(app, "guest@example.com")
        // The shared link is encoded into the "link" query parameter of the URL that opens
        // SplashActivity.
        val link = Intent(app, SplashActivity::class.java).setData(Uri.parse("https://links.app-share.example/share/?link=" + Uri.encode(shared)))
        TestHost.show(Robolectric.buildActivity(SplashActivity::class.java, link).setup().get())
        // The first start with an explicit component is taken, and any started without one is
        // passed over.
        val joined = Robolectric.buildActivity(MeditationWaitingRoomActivity::class.java, started { it.component != null }).setup().get()
        // Both screens must list two members, so the join reached the guest's room and the host's
        // room.
        waitFor { joined.friendList.size == 2 && room.friendList.size == 2 }
        assertEquals(setOf(host.uuid, guest.uuid), joined.friendList.map { it.user_id }.toSet())
        assertFalse(joined.isHost)
        // Tapping start on the guest's side must mark the guest ready in the host's list.
        joined.meditationWaitingRoomBinding.cardViewStartMeditation.tap()
        waitFor { room.friendList.any { it.user_id == guest.uuid && it.user_ready } }
        // the chat panel: a message sent there reaches the host; back closes the panel, then leaves
        joined.meditationWaitingRoomBinding.cardViewChat.tap()
        joined.meditationWaitingRoomBinding.editTextChat.setText("Glad to join")
        joined.meditationWaitingRoomBinding.btnSendChat.tap()
        waitFor { room.chatList.any { it.id == guest.uuid && it.message == "Glad to join" } }
        joined.onBackPressed()
        // The first back only closes the chat panel and starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        joined.onBackPressed()
        // The second back leaves the room for HomeActivity.
        assertEquals(HomeActivity::class.java.name, started { true }.component!!.className)
    }
}
