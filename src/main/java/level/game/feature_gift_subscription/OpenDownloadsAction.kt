/*
 * Opens the downloads screen from the given activity, then finishes that activity so pressing back
 * does not return to it.
 */
package level.game.feature_gift_subscription

import android.content.Intent
import level.game.view.activity.myData.MyDownloadsActivity

internal class OpenDownloadsAction(
    private val activity: ZaltaLioActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(Intent(activity, MyDownloadsActivity::class.java))
        activity.finish()
    }

}
