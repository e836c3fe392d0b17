/*
 * Shares the current activity when it has an id. Type 5 items are tracked and titled as Sleep, and
 * all other types as Music; the title, type, user and id then go to shareContent. Reads
 * listItems[0], so the list must hold an item.
 */
package app.sleep.ui

import app.alerts.shareContent
import level.game.view.activity.sleep.SleepStoryStartActivity

class ShareActivityAction(private val activity: SleepStoryStartActivity) : () -> Unit {
    override fun invoke() {
        // An empty id skips both tracking and sharing.
        if (activity.objActivityId != "") {

            var themeTitle = ""

            if (activity.listItems[0].activity_type == 5) {
                activity.let {
                    it.trackButtonClick(
                        "Activity Share",
                        "Sleep Story",
                        ""
                    )
                }
                themeTitle = "Sleep"

            } else {
                activity.let {
                    it.trackButtonClick(
                        "Activity Share",
                        "Music",
                        ""
                    )
                }
                themeTitle = "Music"
            }

            val activityId: String = activity.objActivityId.toString()
            shareContent(
                activity,
                activity,
                themeTitle,
                activity.listItems[0].activity_type,
                activity.title,
                activity.userId,
                activityId
            )
        }
    }
}
