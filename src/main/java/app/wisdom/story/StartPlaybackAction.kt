/*
 * Turns on favourite tracking and submits the series item through ActivityApi with type 21 and the
 * series name. It then refreshes the favourite icon.
 */
package app.wisdom.story

import app.callbacks.ActivityApi
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class StartPlaybackAction(
    private val activity: WisdomStorySeriesActivity
) : () -> Unit {
    override fun invoke() {
        activity.isTrackingFavourite = true
        ActivityApi().submitActivity(
            activity,
            activity.userId,
            activity.itemId,
            21,
            activity.seriesName,
            activity
        )
        activity.updateFavouriteIcon()
    }
}
