/*
 * Handles room snapshots in the waiting room. For each room_users entry it builds
 * GroupMeditationUserList records into the activity's deleting and updating fields and calls
 * removeUserFromRoom. The current user's entry triggers a removal, with finished and left taken
 * from this class's two flags. While the activity's listenerActive flag is set, the entry being
 * looped over triggers one more removal with host and ready forced to true, and the flag is then
 * cleared.
 */
package app.meditation2

import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import com.google.firebase.firestore.DocumentSnapshot

class RoomUsersSnapshotListener(val activity: MeditationWaitingRoomActivity) : (DocumentSnapshot) -> Unit {
    /**
     * Both flags are fixed at false and feed the current user's updated entry.
     */
    val hasLeft=false
    val hasFinished=false
    override fun invoke(value: DocumentSnapshot) {

        (value.data?.get("room_users") as? ArrayList<HashMap<String,Any>>)?.forEach { item ->
            val uid = item["user_id"].toString()
            val uName = item["user_name"].toString()
            val uImg = item["user_img_url"].toString()
            val uHost = item["host"] as Boolean
            val uReady = item["user_ready"] as Boolean
            val uStarted = item["has_started_meditation"] as Boolean
            val uFinished = item["has_finished_meditation"] as Boolean
            val uLeft = item["has_left_room"] as Boolean

            if (uid == activity.userId) {
                activity.groupMeditationUserDeletingData =
                    GroupMeditationUserList(
                        uid,
                        uImg,
                        uName,
                        uHost,
                        uReady,
                        uStarted,
                        uFinished,
                        uLeft
                    )
                activity.groupMeditationUserUpdatingData =
                    GroupMeditationUserList(
                        uid,
                        uImg,
                        uName,
                        uHost,
                        uReady,
                        uStarted,
                        hasFinished,
                        hasLeft
                    )
                if(activity.isHost && hasLeft){
                    activity.listenerActive=true
                }
                activity.removeUserFromRoom()
            }

            // The flag is checked for every entry, so the first entry reached after listenerActive
            // is turned on is the one removed; clearing the flag limits this to one removal.
            if(activity.listenerActive){
                activity.groupMeditationUserDeletingData =
                    GroupMeditationUserList(
                        uid,
                        uImg,
                        uName,
                        uHost,
                        uReady,
                        uStarted,
                        uFinished,
                        uLeft
                    )
                // Host and ready are set to true in the replacement for this entry.
                activity.groupMeditationUserUpdatingData =
                    GroupMeditationUserList(
                        uid,
                        uImg,
                        uName,
                        true,
                        true,
                        uStarted,
                        uFinished,
                        uLeft
                    )
                activity.listenerActive=false
                activity.removeUserFromRoom()
            }

        }
    }

}
