/*
 * Click action that shows a toast with the mind4 string, then hands the item, label, type and the
 * host's context to LoginManager.saveDownload.
 */
package app.ui.adapter

import android.app.Application
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.ActivityResponseItem
import app.alerts.showToast
import app.callbacks.LoginManager

class ShowMeditationLambda(
    private val host:ActivityAdapter, private val itemHolder: Ref.ObjectRef<ActivityResponseItem>,
    private val label: String, private val type: String,
) : Function0<Unit> {
    override fun invoke() {
        host.activityContext.showToast(host.activityContext.getString(R.string.mind4))
        // A new Application object is constructed here and passed as the application argument.
        LoginManager.saveDownload(
            itemHolder.element,
            label,
            type,
            host.activityContext,
            application = Application()
        )
    }
}
