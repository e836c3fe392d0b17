/*
 * A click handler that ignores its view and calls MusicTabActivity.toggleAllCategories with the
 * activity it holds.
 */
package wu

import android.view.View
import level.game.view.activity.music.MusicTabActivity

class MusicTabRefreshClickListener(private val activity: MusicTabActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val c = activity
        MusicTabActivity.toggleAllCategories(c)
    }
}
