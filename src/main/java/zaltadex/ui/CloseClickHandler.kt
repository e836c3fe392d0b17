/*
 * A click callback that finishes the given ZaltaDexActivity and ignores which view was clicked.
 */
package zaltadex.ui

import android.view.View
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

class CloseClickHandler(private val activity: ZaltaDexActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
