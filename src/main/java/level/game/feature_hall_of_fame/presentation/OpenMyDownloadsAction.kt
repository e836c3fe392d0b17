/*
 * Opens the downloads screen and finishes this activity, so back does not return here.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Intent
import level.game.view.activity.myData.MyDownloadsActivity

internal class OpenMyDownloadsAction(private val activity: HallOfFameActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, MyDownloadsActivity::class.java))
        activity.finish()
    }
}
