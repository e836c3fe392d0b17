/*
 * Runs under the SignedInBackend rule. The first test goes online and waits for Home to load
 * today's activities. It then taps the streak badge and opens the leaderboard from the forwarded
 * intent, checking the rank, the zero streak and the recovery count, and follows recovery to its
 * begin button. The second test moves the default time zone so that the local clock reads a chosen
 * hour. It checks the save-streak panel with the static completion flag set either way, and
 * restores both the zone and the flag afterwards.
 */
package level.game.view.activity.streak

import android.content.Intent
import android.view.View
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import level.game.TestHost
import level.game.model.ActivityResponseItem
import level.game.assertShownWithSize
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.view.activity.SignedInBackend
import level.game.view.activity.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The leaderboard from Home's streak badge; a broken streak offers a recovery with today's activities; an evening without activity offers to save the streak. */
@RunWith(RobolectricTestRunner::class)
class StreakLeaderBoardActivityTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun showsTheRankAndOffersRecoveryOfABrokenStreak() {
        // Online, so Home loads today's activities (its badge opens the leaderboard only once they are in).
        TestHost.online()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { TestHost.show(it) }
        idleUntil { HomeActivity.todayResponse.isNotEmpty() }
        // Drains the starts Home made while loading, so the next one taken is the leaderboard's.
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.toolbarBinding.streakLayout.tap()
        val intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(StreakLeaderBoardActivity::class.java, intent).setup().get()
        val b = screen.getStreakLeaderBoardBinding()
        // The rank and the recovery layout fill separately, so the test waits for both.
        idleUntil { b.txtStreakRank.text.isNotEmpty() && b.layoutRecovery.visibility == View.VISIBLE }
        assertEquals("5", b.txtStreakRank.text.toString()) // after the service's four users on a streak
        assertEquals("0", b.txtUserStreak.text.toString())
        assertEquals("3/3 remaining", b.txtRecoveryRemaining.text.toString())
        b.btnRecoverStreak.tap()
        val recovery = shadowOf(screen).nextStartedActivity
        assertEquals(StreakRecoveryActivity::class.java.name, recovery.component!!.className)
        // The recovery screen begins the first of the activities offered.
        val begin = Robolectric.buildActivity(StreakRecoveryActivity::class.java, recovery).setup().get().also { TestHost.show(it) }
        begin.binding.btnBegin.apply { assertShownWithSize() }.tap()
        // Only the imFrom extra of the started activity is checked; the recovery screen finishes
        // itself after starting it.
        assertEquals("StreakRecovery", shadowOf(begin).nextStartedActivity.getStringExtra("imFrom"))
        assertEquals(true, begin.isFinishing)
    }

    /** The leaderboard opened at [hour] o'clock local time, with or without an activity done today. */
    private fun openAt(hour: Int, activityDoneToday: Boolean): StreakLeaderBoardActivity {
        val utc = LocalTime.now(ZoneOffset.UTC)
        // This is the number of minutes from the current UTC time to hour:00, wrapped into
        // 0..1439. For example, at 18:30 UTC with hour 21 it is 1260 − 1110 = 150.
        val minutes = Math.floorMod(hour * 60 - (utc.hour * 60 + utc.minute), 24 * 60)
        // Offsets above 720 minutes become negative, so the zone stays within ±12:00. For example,
        // 1000 minutes becomes −440, a UTC−07:20 zone whose local time is still the hour asked
        // for.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((if (minutes > 720) minutes - 1440 else minutes) * 60)))
        // The static flag is set instead of completing an activity; the finally block below resets
        // it.
        HomeActivity.isStreakCompletedToday = activityDoneToday
        val intent = Intent(RuntimeEnvironment.getApplication(), StreakLeaderBoardActivity::class.java)
            .putExtra("imFrom", "Toolbar").putExtra("activityListItem", ArrayList<ActivityResponseItem>())
        return Robolectric.buildActivity(StreakLeaderBoardActivity::class.java, intent).setup().get()
    }

    @Test
    fun theSaveStreakPanelShowsOnlyInTheEveningOfADayWithoutActivity() {
        val zone = TimeZone.getDefault()
        // TimeZone.setDefault changes the zone for the whole JVM, so the original is kept here and
        // restored in finally.
        try {
            assertEquals(View.VISIBLE, openAt(21, activityDoneToday = false).getStreakLeaderBoardBinding().layoutSaveYourStreak.visibility)
            // At 15:00 with an activity done the panel stays hidden, while 21:00 without one shows
            // it.
            assertEquals(View.GONE, openAt(15, activityDoneToday = true).getStreakLeaderBoardBinding().layoutSaveYourStreak.visibility)
        } finally {
            TimeZone.setDefault(zone)
            HomeActivity.isStreakCompletedToday = false
        }
    }
}
