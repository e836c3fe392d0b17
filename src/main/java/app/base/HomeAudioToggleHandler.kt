/*
 * While the home activity is alive, pauses playback through AudioPlayerService, sets the shared
 * paused flag and shows the pause button in place of play. If the activity is not alive, it hides
 * the mini player and stops AudioPlayerService with an explicit Intent.
 */
package app.base

import android.content.Intent
import android.view.View
import app.alerts.isActivityAlive
import level.game.service.AudioPlayerService
import level.game.view.activity.HomeActivity

class HomeAudioToggleHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (isActivityAlive(activity)) {
            AudioPlayerService.pausePlayback()
            AudioPlayerService.paused = true
            activity.binding.playButton.setVisibility(View.GONE)
            activity.binding.pauseButton.setVisibility(View.VISIBLE)
        } else {
            activity.binding.miniPlayer.setVisibility(View.GONE)
            activity.stopService(Intent(activity, AudioPlayerService::class.java))
        }
    }
}
