/*
 * Signs a user in, records two completed activities with the backend, then opens the profile. It
 * waits until both the total XP text and the pending streak value reflect those activities. The XP
 * and day texts are built from the string resources, so the checks follow the localized suffixes.
 */
package level.game.view.activity.myData

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile's XP and streak from the backend, after two meditations today (10 + 20 XP). */
@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun showsTotalXpAndTodaysStreak() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = signIn(app, "xp@example.com")
        // Both activities are completed before the screen is built, so its first load sees them.
        for (id in listOf("101", "103")) user.call("v1/activity/completed", "activity_id" to id, "activity_type" to "2")
        val screen = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        val b = screen.myProfileBinding
        val xp = screen.getString(R.string.xp)
        // The two values can arrive at different times, so the wait covers both before the
        // remaining fields are compared.
        waitFor { b.totalXpText.text.toString() == "30 $xp" && screen.pendingValue == "1" }
        assertEquals("30 $xp", b.mindXpText.text.toString())
        assertEquals("1 " + screen.getString(R.string.day), b.streakText.text.toString())
    }
}
