package app.wisdom.story

import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity

/**
 * Works out the visit event name for the details screen.
 */
class CallCleverTapEventCoroutine(
    private val activity: WisdomStoryDetailsActivity
) {
    fun invoke() {
        // Builds the visit event name; the result is not used
        if (activity.imFrom != "Today" && activity.imFrom != "sharableLink") {
            activity.imFrom + " Wisdom Visited"
        }
    }
}
