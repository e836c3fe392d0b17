/*
 * Callback that receives a selected position together with the full list of activity items.
 */
package app.callback

import java.util.ArrayList
import level.game.model.ActivityResponseItem

interface ActivityItemListener {
    fun onMusicSelected(position: Int, item: ArrayList<ActivityResponseItem>)
}
