/*
 * Maps each connectivity change onto the start screen's playback state: connected makes playback
 * active, disconnected makes it inactive.
 */
package app.belrenia

import level.game.view.activity.belreNia.BelreNiaStartActivity

class BelreNiaConnectionObserver(
    private val activity: BelreNiaStartActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            activity.setPlaybackActive(true)
        } else {
            activity.setPlaybackActive(false)
        }
    }
}
