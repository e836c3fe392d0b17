/*
 * Runs MeditationStartActivity under Robolectric and starts by hand the AudioPlayerService it asks
 * for. That service's binder is registered as the bind target, so the screen's own bind reaches a
 * live service. open does this wiring and checks the title on screen. playToEnd then advances the
 * main looper until the screen starts the next activity, and the tests check where that intent
 * leads. The last test closes one player early and checks the offline store after another player
 * plays to its end.
 */
package level.game.view.activity.meditation

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.TestHost
import level.game.awaitValue
import level.game.model.ActivityResponseItem
import level.game.repository.OfflineActivityDatabase
import level.game.service.AudioPlayerService
import level.game.signIn
import level.game.view.activity.GainXpActivity
import level.game.view.activity.PostMeditationJourney.MeditationAutoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The player, opened from the details screen: the backend's audio plays through AudioPlayerService to its end → XP, or the next of a series. */
@RunWith(RobolectricTestRunner::class)
class MeditationStartActivityTest {
    @get:Rule val session = SessionRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every test starts signed in and online, and open and playToEnd rely on both.
     */
    @Before
    fun signedInAndOnline() {
        signIn(app, "player@example.com")
        TestHost.online()
    }

    /** Opens the player on [items] (and the series around them) from [from]; the service it starts runs and binds as on a phone. */
    private fun open(items: ArrayList<ActivityResponseItem>, series: ArrayList<ActivityResponseItem>? = null, from: String = "Mind"): ActivityController<MeditationStartActivity> {
        val intent = Intent(app, MeditationStartActivity::class.java).putExtra("imFrom", from).putExtra("activityListItem", items)
        // Position 0 marks the first episode as current, so the series test expects the auto-play
        // screen to receive position 1.
        if (series != null) intent.putExtra("seriesList", series).putExtra("seriesPosition", 0)
        // Only create() runs here, so the service start can be read and wired up before the screen
        // goes on to start and resume.
        val screen = Robolectric.buildActivity(MeditationStartActivity::class.java, intent).create()
        // nextStartedService takes the oldest recorded start. A start left by an earlier screen
        // would be read here instead, which is why the third test clears them before playing
        // again.
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, started.component!!.className)
        // Delivers the start intent with flags 0 and start id 1, as the system would after
        // startService.
        val service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(started.component, service.onBind(started))
        // The title shows that the screen received items[0].
        assertEquals(items[0].name, screen.start().resume().visible().get().exoPlayerBinding.titleText.text.toString())
        return screen
    }

    /** Plays [items] (and the series around them) as [open] starts them. Returns the screen opened at the end. */
    private fun playToEnd(items: ArrayList<ActivityResponseItem>, series: ArrayList<ActivityResponseItem>? = null): Intent {
        open(items, series)
        // The largest position seen is kept, because the position can drop back once the track
        // ends.
        var playedMs = 0L
        // A wall-clock deadline of 20 seconds, checked on each pass.
        val end = System.currentTimeMillis() + 20_000
        while (true) { // the track may reach its end while the screen starts
            MeditationStartActivity.exoPlayer?.let { playedMs = maxOf(playedMs, it.currentPosition) }
            // peek leaves the intent queued, so the return below can still take it.
            if (shadowOf(app).peekNextStartedActivity() != null) break
            assertTrue("no end of playback", System.currentTimeMillis() < end)
            // Moves Robolectric's clock 100 ms and runs what is due, then sleeps for real so the
            // player's own threads can advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Fails if the screen moved on without the player ever reporting a position past 0.
        assertTrue("played $playedMs ms", playedMs > 0)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun playsTheMeditationToItsEndThenAwardsXp() {
        val item = MindContent.mind().first { it.isPaid == 0 && it.series_id == 0 }
        val next = playToEnd(arrayListOf(item))
        assertEquals(GainXpActivity::class.java.name, next.component!!.className)
        assertEquals(item.id.toString(), next.getStringExtra("activity_id"))
    }

    @Test
    fun theEndOfASeriesItemAutoPlaysTheNext() {
        val episodes = MindContent.episodes(MindContent.mind().first { it.series_id != 0 }.series_id)
        val next = playToEnd(arrayListOf(episodes[0]), episodes)
        assertEquals(MeditationAutoPlayActivity::class.java.name, next.component!!.className)
        // The default 0 makes a missing extra fail the check, since 1 is expected.
        assertEquals(1, next.getIntExtra("seriesPosition", 0))
    }

    @Test
    fun aDownloadLeftAtItsStartIsNotCountedWhenAnotherIsPlayedToItsEnd() {
        // Destructuring needs at least two free stand-alone items, and throws otherwise.
        val (left, played) = MindContent.mind().filter { it.isPaid == 0 && it.series_id == 0 }.take(2)
        // Clearing the singleton makes getInstance build a fresh database for this test.
        OfflineActivityDatabase.INSTANCE = null
        val leftScreen = open(arrayListOf(left), from = "Downloads")
        shadowOf(Looper.getMainLooper()).idle() // the service connects and the player's progress is followed
        leftScreen.pause().stop().destroy()
        assertTrue("the closed player keeps no service binding", shadowOf(app).boundServiceConnections.isEmpty())
        // Drops the first screen's recorded service start, so the next open reads the new one.
        shadowOf(app).clearStartedServices()
        playToEnd(arrayListOf(played))
        // Three more seconds of clock let any late database write land before the read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val offline = OfflineActivityDatabase.getInstance(app).getOfflineActivityDao().getAllActivities().awaitValue { true }
        // The list is expected to be empty: neither the abandoned download nor the one played
        // through is recorded.
        assertEquals(emptyList<String>(), offline.map { it.id })
    }
}
