/*
 * Network-change callback that forwards the connection flag to the details activity's
 * applyLoginVisibility: true when connected, false otherwise.
 */
package app.wisdom.story

import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity

class NetworkConnectionChangedAction(
    private val activity: WisdomStoryDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            WisdomStoryDetailsActivity.applyLoginVisibility(activity, true)
        } else {
            WisdomStoryDetailsActivity.applyLoginVisibility(activity, false)
        }
    }
}
