package level.game.feature_widget

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.widget.WidgetService
import java.util.concurrent.TimeUnit

class StreakWidgetWorker(
    private val context: Context,
    params: WorkerParameters,
    private val commonRepo: WidgetService) : CoroutineWorker(context, params) {
    /**
     * Any exception from the fetch becomes Result.failure, so this run is not retried by
     * WorkManager; the next period still runs.
     */
    override suspend fun doWork(): Result {
        return try {
            fetchStreakData(context, commonRepo)
            Result.success()
        } catch (e: Exception) {
            Log.d("StreakWidgetWorker", "doWork: ${e.message}")
            Result.failure()
        }
    }
    companion object Scheduler {

        /**
         * Enqueues under a fixed unique name, so repeated calls keep a single periodic job.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // UPDATE keeps the existing schedule while replacing its request; 16 minutes is just
            // above WorkManager's 15-minute periodic minimum.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "StreakWidgetWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<StreakWidgetWorker>(16, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            )
        }
    }
}
