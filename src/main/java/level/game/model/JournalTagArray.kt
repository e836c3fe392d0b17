/*
 * Serializable tag record; tagId sits outside the constructor, so equality and copy ignore it.
 */
package level.game.model

import java.io.Serializable

data class JournalTagArray(var tagName :String) : Serializable{
    var tagId:Int=0
}
