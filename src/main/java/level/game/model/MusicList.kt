/*
 * Serializable pairing of a category name with its list of activity items.
 */
package level.game.model

import java.io.Serializable

data class MusicList(val category:String,
                     val music:ArrayList<ActivityResponseItem>):Serializable
