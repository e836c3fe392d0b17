/*
 * With a network available, it opens AudioPlayerActivity with imFrom set to smallMusicPlayer.
 * Offline, it only hides the music tab's layoutMusicSleep view and launches nothing.
 */
package wu

import android.view.View
import app.alerts.isNetworkAvailable
import app.alerts.startActivityWithExtras
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.music.MusicTabActivity

class OpenAudioPlayerAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val a = activity
        if (isNetworkAvailable(a)) {
            startActivityWithExtras(a, AudioPlayerActivity::class.java, SmallMusicPlayerExtras)
        } else {
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE

        }
    }
}
