/*
 * Holds a question text tied to a mood-or-priority id; only the id is read-only.
 */
package level.game.model

import java.io.Serializable

data class QtnAnsStaticArray (
    val id:String,
    var question:String,
    var moodOrPriorityId:String
):Serializable
