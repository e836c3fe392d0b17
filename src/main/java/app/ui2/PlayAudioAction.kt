/*
 * Builds the play action for the downloads screen. With a network, it starts AudioPlayerService
 * playback, clears the paused flag and shows the pause icon in place of play. Offline, it only
 * hides the music panel.
 */
package app.ui2

import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.myData.MyDownloadsActivity

fun playAudioAction(activity: MyDownloadsActivity): () -> Unit = {
    if (isNetworkAvailable(activity)) {
        AudioPlayerService.startPlayback()
        AudioPlayerService.paused = false
        activity.myDownloadsBinding.imgSongPlay.visibility = View.GONE
        activity.myDownloadsBinding.imgSongPause.visibility = View.VISIBLE
    } else {
        activity.myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
    }
}
