/*
 * Wraps DownloadsViewModel.loadDownloadedContent as a function of Context, so the screen can start
 * loading with a context it supplies.
 */
package level.game.feature_body.presentation.activities

import android.content.Context
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel

class LoadDownloadedContentRef(private val model: DownloadsViewModel) : (Context) -> Unit {
    override fun invoke(context: Context) {
        model.loadDownloadedContent(context)
    }

}
