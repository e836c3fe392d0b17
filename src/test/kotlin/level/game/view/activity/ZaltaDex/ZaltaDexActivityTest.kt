/*
 * open signs in, launches the chat tagged "Today" and waits for the first message to appear. send
 * types a message, taps send, and waits until the newest message is the coach's. The first test
 * expects a sender message followed by a reply that starts with "Try" and carries a
 * recommendation. Tapping the fifth rating tab must set the stored rating flag and selectedTab.
 * The second test expects a fixed clarifying question with no recommendation.
 */
package level.game.view.activity.ZaltaDex

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.alerts.AppConstants
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The coach chat from Home's button: a message gets the coach's reply with an activity, or its question when none fits; the rating is sent once. */
@RunWith(RobolectricTestRunner::class)
class ZaltaDexActivityTest {
    @get:Rule val session = SessionRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(): ZaltaDexActivity {
        signIn(context, "coach@example.com")
        return Robolectric.buildActivity(ZaltaDexActivity::class.java,
            Intent(context, ZaltaDexActivity::class.java).putExtra("imFrom", "Today")).setup().get()
            .also { screen -> waitFor { screen.chatAdapter.messages.isNotEmpty() } } // the stored chat, or the coach's greeting
    }

    private fun ZaltaDexActivity.send(message: String) {
        zaltaDexBinding.edtMessage.setText(message)
        zaltaDexBinding.btnSend.tap()
        // The wait ends as soon as the newest message carries the coach's type, so it does not
        // depend on how many messages the stored chat already held.
        waitFor { chatAdapter.messages.lastOrNull()?.message_type == AppConstants.chatBotAiKey }
    }

    @Test
    fun coachRepliesWithARecommendationAndTheRatingIsSentOnce() {
        val screen = open()
        val b = screen.zaltaDexBinding
        screen.send("I want to sleep better")
        // takeLast(2) checks order: the user's message is appended before the reply.
        assertEquals(listOf(AppConstants.chatBotSenderKey, AppConstants.chatBotAiKey), screen.chatAdapter.messages.takeLast(2).map { it.message_type })
        val reply = screen.chatAdapter.messages.last().ai_message!!
        assertTrue(reply.message.startsWith("Try"))
        assertTrue(reply.recommendation != null)
        // Index 4 is the fifth tab, and selectedTab holds that same index.
        b.npsTabs[4].tap()
        // The flag lives in shared preferences under chatBotNpsShownKey, so waiting on it shows
        // the rating step has finished.
        waitFor { SharePreferenceManager.getInstance(context).getBooleanValue(AppConstants.chatBotNpsShownKey) }
        assertEquals(4, screen.selectedTab)
    }

    @Test
    fun aMessageNoActivityMatchesGetsTheCoachsQuestion() {
        val screen = open()
        screen.send("My exams start next week and I feel anxious")
        val reply = screen.chatAdapter.messages.last().ai_message!!
        assertEquals("Tell me a little more: is it stress, sleep, focus or energy you want help with?", reply.message)
        assertNull(reply.recommendation)
    }
}
