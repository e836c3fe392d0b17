/*
 * Shares the current series through shareContent, tagged WisdomSeries with item type 21. It passes
 * the series name, the user id and the first list item's id as the content id. When the list is
 * empty it does nothing.
 */
package app.wisdom.story

import app.alerts.shareContent
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class SendSeriesAnalyticsAction(
    private val activity: WisdomStorySeriesActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.listItems.size > 0) {
            val contentId = activity.listItems[0].id.toString()
            shareContent(
                activity = activity,
                context = activity,
                analytics = "WisdomSeries",
                itemType = 21,
                itemName = activity.seriesName,
                userId = activity.userId,
                contentId = contentId
            )
        }
    }
}
