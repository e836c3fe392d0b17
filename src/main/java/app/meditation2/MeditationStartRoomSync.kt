/*
 * When a room snapshot arrives, finds the current user's entry in room_users and replaces it with
 * one marked as having started meditation. Two records are built from the same entry. The first
 * mirrors the stored values and is used with arrayRemove to take the old entry out. The second is
 * identical except that has_started_meditation is true. The removal's success listener wraps
 * StartMeditationUserUpdater, and its failure listener wraps the activity itself.
 */
package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationStartActivity
import java.util.Arrays
import com.google.firebase.firestore.FieldValue

class MeditationStartRoomSync(private val activity: MeditationStartActivity) : Function1<Any?, Unit> {

    override fun invoke(snapshot: Any?) {
        // The argument must be a non-null DocumentSnapshot; any other value makes this cast throw.
        val snapshotNotNull = (snapshot as DocumentSnapshot)
        if (snapshotNotNull.data != null) {
            val data = snapshotNotNull.data?.get("room_users")
            if (data != null) {
                val documentUserList = snapshotNotNull.data?.getValue("room_users") as ArrayList<*>
                for (map in documentUserList) {
                    // Each entry must be a map holding all five flag keys as booleans; a missing
                    // or non-boolean flag makes its cast throw.
                    map as HashMap<*, *>
                    val friendId = map["user_id"].toString()
                    val friendName = map["user_name"].toString()
                    val friendImageUrl = map["user_img_url"].toString()
                    val friendIsHost = map["host"] as Boolean
                    val friendIsReady = map["user_ready"] as Boolean
                    val friendHasStartedMeditation = map["has_started_meditation"] as Boolean
                    val friendHasFinishedMeditation = map["has_finished_meditation"] as Boolean
                    val friendHasLeftRoom = map["has_left_room"] as Boolean

                    if (friendId == activity.userId) {
                        // arrayRemove matches whole elements, so this record copies the stored
                        // values unchanged; any differing field would leave the old entry in the
                        // array.
                        activity.groupMeditationUserDeletingData = GroupMeditationUserList(
                            friendId,
                            friendImageUrl,
                            friendName,
                            friendIsHost,
                            friendIsReady,
                            friendHasStartedMeditation,
                            friendHasFinishedMeditation,
                            friendHasLeftRoom
                        )

                        // Same values as the record above except has_started_meditation, which is
                        // forced to true.
                        activity.groupMeditationUserStarted = GroupMeditationUserList(
                            friendId,
                            friendImageUrl,
                            friendName,
                            friendIsHost,
                            friendIsReady,
                            true,
                            friendHasFinishedMeditation,
                            friendHasLeftRoom
                        )
                    }
                }
                // only set once the current user has been found in room_users
                val deletingData = try {
                    activity.groupMeditationUserDeletingData
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // No write is made without a record, so a snapshot lacking the current user leaves
                // the room untouched.
                if (deletingData != null) {
                    activity.db.collection("group_meditation_rooms").document(activity.roomId)
                        .update("room_users", FieldValue.arrayRemove(deletingData))
                        .addOnSuccessListener(app.body.MeditationStartListener(StartMeditationUserUpdater(activity)))
                        .addOnFailureListener(app.body.MeditationStartListener(activity))
                }
            }


        }
    }


}
