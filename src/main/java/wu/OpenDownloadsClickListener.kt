/*
 * Records a Downloads toolbar click on the music tab, then opens MyDownloadsActivity with the
 * extras filled by MusicTypeExtras.
 */
package wu

import android.view.View
import app.alerts.startActivityWithExtras
import level.game.view.activity.music.MusicTabActivity
import level.game.view.activity.myData.MyDownloadsActivity

class OpenDownloadsClickListener(private val activity: MusicTabActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val a = activity
        a.trackButtonClick("Downloads", "Music", "Toolbar")
        startActivityWithExtras(a, MyDownloadsActivity::class.java, MusicTypeExtras)
    }
}
