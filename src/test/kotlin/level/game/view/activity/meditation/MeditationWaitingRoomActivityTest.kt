package level.game.view.activity.meditation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.alerts.openActivityForItem
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Meditate together" on a meditation's details: the backend makes a room, this user hosts it in the waiting room. */
@RunWith(RobolectricTestRunner::class)
class MeditationWaitingRoomActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun meditateTogetherOpensARoomHostedByThisUser() {
        val user = signIn(app, "host@example.com")
        val item = MindContent.mind().first { it.isPaid == 0 && it.series_id == 0 }
        openActivityForItem(app, item, 0, "Mind")
        val details = Robolectric.buildActivity(MeditationDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        details.meditationDetailsBinding.layoutBtnMeditateTogether.tap()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MeditationWaitingRoomActivity::class.java.name, intent.component!!.className)
        val room = Robolectric.buildActivity(MeditationWaitingRoomActivity::class.java, intent).setup().get()
        waitFor { room.friendList.isNotEmpty() }
        assertEquals(user.uuid to true, room.friendList[0].user_id to room.isHost)
        assertEquals(item.name, room.meditationTitle)
        room.onBackPressed()
        assertTrue(room.isFinishing)
    }
}
