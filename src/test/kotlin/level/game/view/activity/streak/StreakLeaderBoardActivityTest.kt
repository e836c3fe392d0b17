package level.game.view.activity.streak

import android.view.View
import level.game.TestHost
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

/** The leaderboard from Home's streak badge; a broken streak offers a recovery with today's activities. */
@RunWith(RobolectricTestRunner::class)
class StreakLeaderBoardActivityTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun showsTheRankAndOffersRecoveryOfABrokenStreak() {
        // Online, so Home loads today's activities (its badge opens the leaderboard only once they are in).
        TestHost.online()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { TestHost.show(it) }
        idleUntil { HomeActivity.todayResponse.isNotEmpty() }
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.toolbarBinding.streakLayout.tap()
        val intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(StreakLeaderBoardActivity::class.java, intent).setup().get()
        val b = screen.getStreakLeaderBoardBinding()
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
        assertEquals("StreakRecovery", shadowOf(begin).nextStartedActivity.getStringExtra("imFrom"))
        assertEquals(true, begin.isFinishing)
    }
}
