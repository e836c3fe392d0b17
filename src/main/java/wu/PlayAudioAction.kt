/*
 * With a network available, it pauses through AudioPlayerService's controller, sets the service's
 * paused flag and shows the pause image in place of the play image. Offline, it hides
 * layoutMusicSleep and stops AudioPlayerService through an explicit intent instead of the
 * controller.
 */
package wu

import android.content.Intent
import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.music.MusicTabActivity

class PlayAudioAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val a = activity
        if (isNetworkAvailable(a)) {
            AudioPlayerService.PlaybackController.pausePlayback()
            AudioPlayerService.paused = true
            a.musicTabBinding.imgSongPlay.visibility = View.GONE
            a.musicTabBinding.imgSongPause.visibility = View.VISIBLE
        } else {
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE
            a.stopService(Intent(a, AudioPlayerService::class.java))
        }
    }
}
