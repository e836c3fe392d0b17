/*
 * Reacts to a room document snapshot by replacing the current user's room_users entry with a copy
 * marked ready. It keeps two values on the activity: the entry exactly as read, and a copy with
 * user_ready set to true. The old entry is removed with arrayRemove, and on success
 * WaitingRoomUserUpdater adds the ready copy with arrayUnion. Firestore array operations match
 * whole elements, so the old element has to go before the changed one is added, or both would
 * remain.
 */
package app.meditation2

import app.diary.handlers.CallbackSuccessListener
import app.diary.handlers.OnFailureHandler
import java.util.Arrays
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue

class WaitingRoomUsersSyncer(private val activity: MeditationWaitingRoomActivity) :
    Function1<DocumentSnapshot?, Unit> {
    override fun invoke(snapshot: DocumentSnapshot?) {
        // Null snapshots and documents without data are ignored.
        if (snapshot != null && snapshot.data != null) {
            val roomUsers = snapshot.data?.let { it.getValue("room_users") }
            // room_users must be present and hold a list of maps: a missing key makes getValue
            // throw. Each flag must be a non-null Boolean, or its cast fails.
            for (obj in roomUsers!! as ArrayList<*>) {
                val HashMap = obj as HashMap<String?, Any?>
                val userId = HashMap["user_id"].toString()
                val userName = HashMap["user_name"]
                val userImgUrl = HashMap["user_img_url"]
                val hostProp = HashMap["host"] as Boolean
                val userReadyProp = HashMap["user_ready"] as Boolean
                val startedMeditation = HashMap["has_started_meditation"] as Boolean
                val finishedMeditation = HashMap["has_finished_meditation"] as Boolean
                val leftRoom = HashMap["has_left_room"] as Boolean
                // Only the entry whose user_id matches this user is captured; with duplicates the
                // last match wins.
                if (userId == activity.userId) {
                    // An exact copy of the stored entry, used to match it for arrayRemove.
                    activity.groupMeditationUserDeletingData = GroupMeditationUserList(
                        userId,
                        userImgUrl.toString(),
                        userName.toString(),
                        hostProp,
                        userReadyProp,
                        startedMeditation,
                        finishedMeditation,
                        leftRoom
                    )
                    // The same entry with user_ready forced to true.
                    activity.groupMeditationUserUpdatingData = GroupMeditationUserList(
                        userId,
                        userImgUrl.toString(),
                        userName.toString(),
                        hostProp,
                        true,
                        startedMeditation,
                        finishedMeditation,
                        leftRoom
                    )
                }
            }
            // The field keeps its value across snapshots, so it is null only if no matching entry
            // has been seen yet.
            activity.groupMeditationUserDeletingData?.let { deleting ->
                activity.db.collection("group_meditation_rooms").document(activity.roomId)
                    .update("room_users", FieldValue.arrayRemove(deleting))
                    .addOnSuccessListener(CallbackSuccessListener(WaitingRoomUserUpdater(activity), 1))
                    .addOnFailureListener(OnFailureHandler(activity, 1))
            }
        }
    }
}
