/*
 * Builds the stop action for the downloads screen. It calls AudioPlayerService.stopPlayback before
 * hiding layoutMusicSleep. Unlike the pause action, the offline branch never calls stopService.
 */
package app.ui2

import android.view.View
import app.alerts.isNetworkAvailable
import level.game.service.AudioPlayerService
import level.game.view.activity.myData.MyDownloadsActivity

/**
 * Hides the mini player and stops playback in both cases.
 */
fun stopAudioAction(activity: MyDownloadsActivity): () -> Unit = {
    if (isNetworkAvailable(activity)) {
        AudioPlayerService.stopPlayback()
        activity.myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
    } else {
        AudioPlayerService.stopPlayback()
        activity.myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
    }
}
