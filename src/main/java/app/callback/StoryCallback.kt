/*
 * Callbacks for a tap on a story by index in an untyped list, or for a request to see all items.
 */
package app.callback

import java.util.ArrayList
import level.game.model.ActivityResponseItem

interface StoryCallback {
    fun onStoryClick(i: Int, storyList: ArrayList<*>)
    fun onSeeAllClick(listItem: ArrayList<ActivityResponseItem>)
}
