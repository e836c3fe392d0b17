/*
 * A no-argument action that calls MusicTabActivity.toggleAllCategories on its activity.
 */
package wu

import level.game.view.activity.music.MusicTabActivity

class MusicTabReloadAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val c = activity
        MusicTabActivity.toggleAllCategories(c)
    }
}
