/*
 * Records a Favourites toolbar click on the music tab, then opens MyFavouritesActivity with imFrom
 * set to Music as its only extra.
 */
package wu

import android.view.View
import app.alerts.startActivityWithExtras
import level.game.view.activity.music.MusicTabActivity
import level.game.view.activity.myData.MyFavouritesActivity

class OpenFavouritesClickListener(private val activity: MusicTabActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val a = activity
        a.trackButtonClick("Favourites", "Music", "Toolbar")
        startActivityWithExtras(a, MyFavouritesActivity::class.java, MusicFromExtras)
    }
}
