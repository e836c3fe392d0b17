/*
 * Builds the pause action for the downloads screen. With a network, it pauses AudioPlayerService,
 * sets its paused flag and swaps the pause icon for the play icon. Without a network, it hides the
 * music panel and stops the service with stopService.
 */
package app.ui2

import android.content.Intent
import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.myData.MyDownloadsActivity

fun pauseAudioAction(activity: MyDownloadsActivity): () -> Unit = {
    if (isNetworkAvailable(activity)) {
        AudioPlayerService.pausePlayback()
        AudioPlayerService.paused = true
        activity.myDownloadsBinding.imgSongPause.visibility = View.GONE
        activity.myDownloadsBinding.imgSongPlay.visibility = View.VISIBLE
    } else {
        activity.myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
        activity.stopService(Intent(activity, AudioPlayerService::class.java))
    }
}
