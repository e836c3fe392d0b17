/*
 * Checks that StreakWidgetReceiver ties periodic refresh work to the widget lifecycle: onEnabled
 * enqueues unique work named "StreakWidgetWorker" every 16 minutes, and onDisabled cancels it.
 */
package level.game.feature_widget.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.alerts.initWorkManager
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StreakWidgetReceiverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * singleOrNull gives null both before anything is enqueued and when several entries exist, so
     * waitFor keeps polling in either case.
     */
    private fun refresh() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("StreakWidgetWorker").get().singleOrNull()

    @Test
    fun firstWidgetSchedulesTheRefreshAndTheLastCancelsIt() {
        initWorkManager(context)  // as the app's Configuration.Provider does on first use
        StreakWidgetReceiver().onEnabled(context)
        waitFor { refresh()?.state == WorkInfo.State.ENQUEUED }
        // 16 minutes is above WorkManager's 15-minute minimum for periodic work.
        assertEquals(TimeUnit.MINUTES.toMillis(16), refresh()!!.periodicityInfo!!.repeatIntervalMillis)
        StreakWidgetReceiver().onDisabled(context)
        waitFor { refresh()?.state == WorkInfo.State.CANCELLED }
    }
}
