/*
 * While the activity is alive, resumes playback through AudioPlayerService, clears the shared
 * paused flag and shows the play button in place of pause. Otherwise it only hides the mini
 * player.
 */
package app.base

import android.view.View
import app.alerts.isActivityAlive
import level.game.service.AudioPlayerService
import level.game.view.activity.HomeActivity

class HomeAudioStopHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (isActivityAlive(activity)) {
            AudioPlayerService.startPlayback()
            AudioPlayerService.paused = false
            activity.binding.pauseButton.setVisibility(View.GONE)
            activity.binding.playButton.setVisibility(View.VISIBLE)
        } else {
            activity.binding.miniPlayer.setVisibility(View.GONE)
        }
    }
}
