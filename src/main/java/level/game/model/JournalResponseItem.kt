/*
 * Describes one journal entry with its mood, priority, timestamps, tag and question-answer list,
 * and can be written with Java serialization.
 */
package level.game.model

import java.io.Serializable

data class JournalResponseItem(
    var userId: String,
    var moodId: String,
    var priorityId: String,
    var date: String,
    var time: String,
    var type: String,
    var data: ArrayList<QtnAnsArray>,
    var editDate: String,
    var editTime: String,
    var dateTime: String,
    var tagName: String,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy() gets a
     * new current-time value.
     */
    var journalId: Long = System.currentTimeMillis()
}
