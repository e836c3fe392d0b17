/*
 * Click action for a series row. On each invoke it reads the stored login's download feature
 * status, and a null anywhere in that chain counts as false. When the status is true, it hides the
 * download button and shows the downloading animation. It then always forwards the item to the
 * adapter's activityCallback.
 */
package app.ui.adapter

import android.view.View

import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

class ShowDownloadBadgeAction(
    private val presenter: SeriesListAdapter,
    private val viewHolder: SeriesListAdapter.SeriesViewHolder,
    private val item: ActivityResponseItem
) : () -> Unit {
    override fun invoke() {
        val context = presenter.context
        val showDownload = SharePreferenceManager.getInstance(context)
            .getUserLogin()?.get(0)?.features?.download?.status ?: false
        if (showDownload) {
            viewHolder.downloadButton.visibility = View.GONE
            viewHolder.downloadingAnimation.visibility = View.VISIBLE

        }
        presenter.activityCallback.onActivityItemClick(item)
    }
}
