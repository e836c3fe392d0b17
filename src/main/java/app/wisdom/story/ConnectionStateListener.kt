/*
 * Sends each connectivity change to the player screen's resumePlayback: true when connected, false
 * otherwise.
 */
package app.wisdom.story

import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity

class ConnectionStateListener(
    val activity: WisdomStoryPlayerActivity
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            activity.resumePlayback(true)
        } else {
            activity.resumePlayback(false)
        }
    }
}
