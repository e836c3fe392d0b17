/*
 * With a network available, it calls the controller's startPlayback and clears the service's
 * paused flag. It then hides the pause image and shows the play image. Offline, it only hides the
 * music tab's layoutMusicSleep view.
 */
package wu

import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.music.MusicTabActivity

class PauseAudioAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val a = activity
        if (isNetworkAvailable(a)) {
            AudioPlayerService.PlaybackController.startPlayback()
            AudioPlayerService.paused = false
            a.musicTabBinding.imgSongPause.visibility = View.GONE
            a.musicTabBinding.imgSongPlay.visibility = View.VISIBLE
        } else {
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE
        }
    }
}
