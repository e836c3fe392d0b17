package app.workout.details

import android.content.Context
import androidx.lifecycle.asFlow
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel

/**
 * Observes the repository's downloads LiveData as a flow and suspends while collecting, handling
 * each new list in LoadDownloadedCollector.
 */
suspend fun DownloadsViewModel.loadDownloadedContent(context: Context) {
    repo.getMyDownloads().asFlow()
        .collect(LoadDownloadedCollector(this,context))
}
