/*
 * Hides the home mini player in both branches. Only while the activity is alive does it first stop
 * playback through AudioPlayerService.
 */
package app.base

import android.view.View
import app.alerts.isActivityAlive
import level.game.service.AudioPlayerService
import level.game.view.activity.HomeActivity

class HomeAudioResetHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (isActivityAlive(activity)) {
            AudioPlayerService.stopPlayback()
            activity.binding.miniPlayer.setVisibility(View.GONE)
        } else {
            activity.binding.miniPlayer.setVisibility(View.GONE)
        }
    }
}
