/*
 * Opens AudioPlayerActivity with MusicPlayerExtras while the home activity is still alive. If the
 * activity is no longer alive, it only hides the mini player, and nothing is launched.
 */
package app.base

import android.view.View
import app.alerts.isActivityAlive
import app.alerts.startActivityWithExtras
import level.game.view.activity.HomeActivity
import level.game.view.activity.music.AudioPlayerActivity

class HomeAudioPlayerLauncher(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        if (isActivityAlive(activity))
            startActivityWithExtras(
                activity, AudioPlayerActivity::class.java,
                MusicPlayerExtras
            )
        else {
            activity.binding.miniPlayer.setVisibility(View.GONE)
        }
    }
}
