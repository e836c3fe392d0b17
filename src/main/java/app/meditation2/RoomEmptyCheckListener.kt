/*
 * Counts the users still present in a meditation room from its snapshot. When none remain, it
 * marks the room document inactive. A successful update is ignored and a failure goes to the
 * feedback activity's failure listener.
 */
package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import app.diary.handlers.SuccessCallbackAdapter
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class RoomEmptyCheckListener(
    private val activity: MeditationFeedbackJournalActivity
) : (DocumentSnapshot) -> Unit {

    override fun invoke(result: DocumentSnapshot) {
        val countUsersInRoom = result.data?.let {
            it.getValue("room_users")
        } as ArrayList<*>
        // Starts at the full entry count and subtracts one for each entry whose has_left_room is
        // true. For example, 3 entries with 2 left give 1, so no update is made.
        var totalUsers = countUsersInRoom.size
        for (singleObject in countUsersInRoom) {
            val user = singleObject as HashMap<*, *>
            val hasLeftRoom = user["has_left_room"] as Boolean
            if (hasLeftRoom) {
                totalUsers -= 1
            }
        }
        if (totalUsers == 0) {
            // The update targets the group_meditation_rooms document whose id is activity.roomId.
            activity.db.collection("group_meditation_rooms").document(activity.roomId).update("room_active", false)
                .addOnSuccessListener(SuccessCallbackAdapter(0, NoOpVoidHandlerA.instance))
                .addOnFailureListener(MeditationFeedbackFailureListener(activity))
        }
    }
}
