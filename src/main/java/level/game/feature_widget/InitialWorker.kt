/*
 * Runs the same fetchStreakData refresh that StreakWidgetWorker uses, once, then reports success.
 * Unlike that worker, it catches no exceptions, so any failure propagates out of doWork.
 */
package level.game.feature_widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.widget.WidgetService

class InitialWorker(private val context: Context, params: WorkerParameters, private val commonRepo: WidgetService) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        WorkManager.getInstance(context)
        fetchStreakData(context, commonRepo)
        return Result.success()
    }
}
