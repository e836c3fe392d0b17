/*
 * Opens the workout video with a hand-built activity item and lets ExoPlayer play it to its end
 * while the main looper is advanced step by step. A player listener records the video container's
 * visibility at the moment playback becomes ready. The test then waits for WorkoutFeedbackFragment
 * and checks the end view and the activity id the fragment received.
 */
package level.game.view.activity.workout

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import app.workoutfeedback.WorkoutFeedbackFragment
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import java.time.Duration
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.model.workout.WorkoutResponse
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workout video as the workout details screen opens it: it shows and plays the server's media to its end, then asks for feedback. */
@RunWith(RobolectricTestRunner::class)
class WorkoutVideoActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    @Test
    fun theEndOfTheVideoAsksForFeedback() {
        signIn(app, "user@example.com")
        // Only these fields are set, and the media URL goes through ApiHost.url.
        val item = Gson().fromJson("""{"id":604,"activity_type":1,"name":"Bedtime Yoga","time_in_seconds":720,
            "hls_url":"${ApiHost.url("https://body.example/media/audio/604.wav")}"}""", ActivityResponseItem::class.java)
        val controller = Robolectric.buildActivity(WorkoutVideoActivity::class.java, Intent(app, WorkoutVideoActivity::class.java)
            .putExtra("activityListItem", WorkoutResponse(null, item)).putExtra("imFrom", "Body").putExtra("filePath", "")).create()
        val screen = controller.get()
        var shownWhenReady: Int? = null // the video shows once it is ready to play
        // Attached before the player can reach STATE_READY, so the container's visibility at that
        // moment is captured.
        screen.player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) shownWhenReady = screen.videoBinding.videoContainer.visibility
            }
        })
        controller.start().postCreate(null).resume().visible()
        waitFor {
            // Each poll moves the main looper 100 ms forward, so player callbacks and posted work
            // run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screen.supportFragmentManager.fragments.any { it is WorkoutFeedbackFragment }
        }
        // Once feedback is asked for, the end view must be visible too.
        assertEquals(View.VISIBLE, screen.getBinding().endView.visibility)
        assertEquals(View.VISIBLE, shownWhenReady)
        val feedback = screen.supportFragmentManager.fragments.first { it is WorkoutFeedbackFragment }
        // The id 604 from the JSON reaches the fragment as the string "604".
        assertEquals("604", feedback.requireArguments().getString("activity_id"))
    }
}
