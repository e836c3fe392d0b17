/*
 * Runs StreakWidgetWorker once by hand against a widget that Robolectric's AppWidgetManager
 * reports as placed, then reads the card the worker stored. The order matters: sign in, bind
 * widget id 7, send the update broadcast, wait until Glance lists the widget, then run the worker
 * and read StreakWidgetStore.
 */
package level.game.feature_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.datastore.StreakWidgetStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import level.game.SessionRule
import level.game.feature_widget.data.StreakWidgetReceiver
import level.game.signIn
import level.game.utils.LevelAppApplication
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The periodic widget refresh: fetches the signed-in user's streak from the backend and puts its card on the placed widget. */
@RunWith(RobolectricTestRunner::class)
class StreakWidgetWorkerTest {
    @get:Rule val session = SessionRule()
    /**
     * Typed as LevelAppApplication so the worker can be built with the app's own workerFactory.
     */
    private val app = ApplicationProvider.getApplicationContext<LevelAppApplication>()

    @Test
    fun refreshPutsTheStreakCardOnTheWidget() {
        signIn(app, "widget@example.com")
        val receiver = ComponentName(app, StreakWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, receiver)  // the launcher places a widget
        // The update broadcast names the receiver and id 7; the wait below holds until Glance
        // reports a widget id.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        waitFor { runBlocking { GlanceAppWidgetManager(app).getGlanceIds(StreakWidget::class.java) }.isNotEmpty() }
        // The app's workerFactory constructs the worker rather than WorkManager's default
        // reflective factory.
        val worker = TestListenableWorkerBuilder<StreakWidgetWorker>(app).setWorkerFactory(app.workerFactory).build()
        // doWork runs on its own thread, which leaves the test thread free to poll with waitFor
        // until the result is ready.
        val run = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { runBlocking { worker.doWork() } }
        waitFor { run.isDone }
        assertEquals(ListenableWorker.Result.success(), run.get())
        val card = runBlocking { StreakWidgetStore.getDataStore(app, "").data.first() }
        // The freshly signed-in user is expected to have its streak stored as the string "0".
        assertEquals("0", card.streak)
        // The URL is the failure message, so a mismatch prints the actual value.
        assertTrue(card.imageUrl, card.imageUrl.startsWith("content://level.game.provider/"))
    }
}
