/*
 * A click callback that calls selectTab(4) on the activity and ignores the clicked view.
 */
package zaltadex.ui

import android.view.View
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class SelectTab4Handler(private val activity: ZaltaDexActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.selectTab(4)
    }
}
