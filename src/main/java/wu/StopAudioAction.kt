package wu

import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.music.MusicTabActivity

/**
 * Stops playback when online; the mini player is hidden in both cases.
 */
class StopAudioAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val a = activity
        if (isNetworkAvailable(a)) {
            AudioPlayerService.PlaybackController.stopPlayback()
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE

        } else {
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE
        }
    }
}
