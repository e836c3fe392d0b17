/*
 * Builds a click action for the downloads screen. When a network is available, it opens the audio
 * player activity with audioPlayerBundle. Otherwise it only hides the layoutMusicSleep panel.
 */
package app.ui2

import android.view.View
import app.alerts.isNetworkAvailable
import app.alerts.openActivity
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.myData.MyDownloadsActivity

fun openAudioPlayerAction(activity: MyDownloadsActivity): () -> Unit = {
    if (isNetworkAvailable(activity)) {
        openActivity(activity, AudioPlayerActivity::class.java, audioPlayerBundle)
    } else {
        activity.myDownloadsBinding.layoutMusicSleep.visibility = View.GONE
    }
}
