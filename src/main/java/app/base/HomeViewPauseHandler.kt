/*
 * Pauses the home screen's playerView each time it is invoked.
 */
package app.base

import level.game.view.activity.HomeActivity

class HomeViewPauseHandler(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding.playerView.pause()
    }
}
