/*
 * Online and offline take the same path: AudioPlayerService's controller stops playback, then the
 * music tab's layoutMusicSleep view is hidden. Unlike PlayAudioAction, it never stops the service
 * itself.
 */
package wu

import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.music.MusicTabActivity

/**
 * Hides the mini player and stops playback in both cases.
 */
class StopAudioAction(private val activity: MusicTabActivity) : () -> Unit {
    override operator fun invoke() {
        val a = activity
        if (isNetworkAvailable(a)) {
            AudioPlayerService.PlaybackController.stopPlayback()
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE

        } else {
            AudioPlayerService.PlaybackController.stopPlayback()
            a.musicTabBinding.layoutMusicSleep.visibility = View.GONE
        }
    }
}
