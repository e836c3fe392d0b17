/*
 * Serializable list entry; imgUrl holds an Int, and xp, imgUrl and time stay mutable after
 * creation.
 */
package level.game.model

import java.io.Serializable

data class MiniGameListItems(val id:String,
                             val title:String,
                             var xp:String,
                             var imgUrl:Int,
                             var time:String):Serializable
