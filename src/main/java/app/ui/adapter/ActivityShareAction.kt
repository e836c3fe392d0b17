/*
 * When invoked, this shows a toast using the owner's context, then passes the item, share text and
 * subject to LoginManager.saveDownload.
 */
package app.ui.adapter

import android.app.Application
import app.alerts.showToast
import app.callbacks.LoginManager
import level.game.R
import level.game.model.ActivityResponseItem

class ActivityShareAction(
    private val owner: SeriesListAdapter,
    private val itemRef: ActivityResponseItem,
    private val shareText: String,
    private val shareSubject: String,
) : () -> Unit {
    override fun invoke() {
        owner.context.showToast(owner.context.getString(R.string.mind4),)
        LoginManager.saveDownload(itemRef, shareText, shareSubject, owner.context, Application())
    }
}
