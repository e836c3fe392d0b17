/*
 * Runs DownloadsActivity under Robolectric with a Compose rule. openWithBedtimeYoga is the shared
 * setup: it signs in, writes a video file for workout 604 only, stores both 604 and 603 as
 * downloads, launches the screen and waits until Bedtime Yoga appears. Each test starts from that
 * state, one checking that the workout without a file is left out, the other that cancelling a
 * delete leaves both file and row.
 */
package level.game.feature_body.presentation.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.alerts.activityFilePath
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import level.game.SessionRule
import level.game.model.ActivityResponseItem
import level.game.model.MyDownloadsItem
import level.game.retrofit.repository.MyDownloadsDatabase
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My Downloads lists the stored workouts whose file is on the device, not those whose file is gone; a delete can be cancelled. */
@RunWith(RobolectricTestRunner::class)
class DownloadsActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * Only the fields in this JSON are set on the workout; the id and name vary per call.
     */
    private fun workout(id: Int, name: String) = Gson().fromJson(
        """{"id":$id,"name":"$name","activity_type":1,"isPaid":0,"category":"Yoga","coach_name":"Asha"}""", ActivityResponseItem::class.java)

    private fun openWithBedtimeYoga(): File {
        signIn(app, "user@example.com")
        val kept = workout(604, "Bedtime Yoga")
        // The file is placed where activityFilePath says this workout's video lives, and only 604
        // gets one, so 603 exists in the database without a file.
        val file = File(activityFilePath(app, kept)).apply { parentFile!!.mkdirs() }
        file.writeText("video")
        // Rows are written through Room under this database name before launch, so the screen
        // finds them when it loads.
        val dao = Room.databaseBuilder(app, MyDownloadsDatabase::class.java, "note_database").build().getMyDownloadsDao()
        runBlocking {
            dao.insertDownload(MyDownloadsItem("", "", kept))
            dao.insertDownload(MyDownloadsItem("", "", workout(603, "Core Basics")))
        }
        ActivityScenario.launch<DownloadsActivity>(Intent(app, DownloadsActivity::class.java))
        waitFor {
            // Each poll stops auto-advance and steps the Compose clock by 100 ms by hand until the
            // Bedtime Yoga node exists.
            compose.mainClock.autoAdvance = false
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodesWithText("Bedtime Yoga").fetchSemanticsNodes().isNotEmpty()
        }
        return file
    }

    @Test
    fun listsDownloadedWorkoutsWithTheirFiles() {
        openWithBedtimeYoga()
        compose.onNodeWithText("Core Basics").assertDoesNotExist()
    }

    @Test
    fun cancellingTheDeleteKeepsTheWorkout() {
        val file = openWithBedtimeYoga()
        // The setup left the clock on manual, so auto-advance is turned back on for the clicks
        // below to run their frames.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText("Bedtime Yoga").performTouchInput { longClick() }
        compose.onNodeWithText("Bedtime Yoga").performClick()
        compose.onNodeWithText("Delete Selected").performClick()
        // Cancel is the last step, so the file and the row must both still be there afterwards.
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertTrue(file.exists())
        compose.onNodeWithText("Bedtime Yoga").assertExists()
    }
}
