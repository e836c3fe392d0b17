/*
 * A click handler that ignores the clicked view and passes its activity to
 * MusicTabActivity.toggleAllCategories.
 */
package wu

import android.view.View
import level.game.view.activity.music.MusicTabActivity

class MusicTabRetryClickListener(private val activity: MusicTabActivity) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val c = activity
        MusicTabActivity.toggleAllCategories(c)
    }
}
