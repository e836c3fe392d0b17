/*
 * Turns one workout download into a cold flow of DownloadState. Each collection first emits
 * IsDownloading. It then takes a DownloadManager id from downloader.getDuration for the item and
 * polls that download's status every 500 ms. The flow ends after emitting DownloadFinished or
 * NotDownloaded.
 */
package workout

import android.app.DownloadManager
import android.content.Context
import app.repository.DurationProvider
import app.repository.LevelApi
import download.DownloadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import level.game.model.ActivityResponseItem

/** Downloads a workout for offline use and reports its progress as [DownloadState]s. */
class DownloadRepository(
    private val bodyRepo: LevelApi,
    private val downloader: DurationProvider,
) {
    /**
     * flow is cold, so every collect runs the whole body again, including a new getDuration call.
     */
    fun downloadWorkout(context: Context, item: ActivityResponseItem): Flow<DownloadState> = flow {
        emit(DownloadState.IsDownloading)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = downloader.getDuration(item)
        while (true) {
            // If the query returns no row for the id, the download counts as failed.
            val status = manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                else DownloadManager.STATUS_FAILED
            }
            // Any other status, such as pending, running or paused, falls through to the wait and
            // a new query.
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> { emit(DownloadState.DownloadFinished); return@flow }
                DownloadManager.STATUS_FAILED -> { emit(DownloadState.NotDownloaded); return@flow }
            }
            // The delay suspends, so cancelling the collector stops the polling here.
            delay(500)
        }
    }
}
