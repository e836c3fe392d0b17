package app.workout.details

import android.content.Context
import androidx.lifecycle.l_2
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel

/**
 * Collects the stored downloads list and hands every emission to LoadDownloadedCollector.
 */
suspend fun DownloadsViewModel.loadDownloadedContent(context: Context) {
    l_2.a(repo.getMyDownloads())
        .collect(LoadDownloadedCollector(this,context))
}
