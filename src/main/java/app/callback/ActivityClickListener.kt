/*
 * Callback for a tap on one activity item at a position, or for a request to see the whole list.
 */
package app.callback

import java.util.ArrayList

import level.game.model.ActivityResponseItem

interface ActivityClickListener {
    fun onActivityItemClicked(item: ActivityResponseItem, position: Int)

    fun onSeeAllClicked(listItem: ArrayList<ActivityResponseItem>)
}
