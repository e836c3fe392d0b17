/*
 * Listens to a room document and rebuilds the start activity's list of group meditation users from
 * its room_users array on each event. Entries marked as having left are skipped. If the current
 * user is the host, their entry goes first, and the other entries keep document order. After each
 * kept entry the friend list adapter gets the updated list, and the final count is written to
 * txtUsers.
 */
package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import app.alerts.showToast
import level.game.model.mind.GroupMeditationUserList
import level.game.service.AudioPlayerService
import level.game.view.activity.meditation.MeditationStartActivity

class RoomUsersListener(
    private val activity: MeditationStartActivity
) : com.google.firebase.firestore.EventListener<DocumentSnapshot> {

    override fun onEvent(result: DocumentSnapshot?, error: com.google.firebase.firestore.FirebaseFirestoreException?) {
        val audioService: AudioPlayerService? = MeditationStartActivity.audioService
        // An error does not return early; the toast is shown and any non-null result is still
        // processed.
        if (error != null) {
            showToast(activity, "Listen failed. $error")
        }
        // A null result, or a document that does not exist, leaves the current list and count
        // unchanged.
        if (result != null && result.exists()) {
            val countUsersInRoom = result.data?.let {
                it.getValue("room_users")
            } as ArrayList<*>
            val groupMeditationUsers = activity.groupMeditationUsers
            // Clearing first makes the list reflect only the latest snapshot, so users are not
            // added again on each event.
            groupMeditationUsers.clear()
            for (singleObject in countUsersInRoom) {
                val user = singleObject as HashMap<*, *>
                val userId = user["user_id"].toString()
                val userImgUrl = user["user_img_url"].toString()
                val userName = user["user_name"].toString()
                val isHost = user["host"] as Boolean
                val isUserReady = user["user_ready"] as Boolean
                val hasUserStartedMeditation = user["has_started_meditation"] as Boolean
                val hasUserFinishedMeditation = user["has_finished_meditation"] as Boolean
                val hasUserLeftRoom = user["has_left_room"] as Boolean
                if (!hasUserLeftRoom) {
                    // Inserting at index 0 keeps the local host at the top. A host entry for a
                    // different user is appended like any other entry.
                    if (isHost && activity.userId == userId) {
                        groupMeditationUsers.add(
                            0,
                            GroupMeditationUserList(
                                userId,
                                userImgUrl,
                                userName,
                                isHost,
                                isUserReady,
                                hasUserStartedMeditation,
                                hasUserFinishedMeditation,
                                hasUserLeftRoom
                            )
                        )
                    } else {
                        groupMeditationUsers.add(
                            GroupMeditationUserList(
                                userId,
                                userImgUrl,
                                userName,
                                isHost,
                                isUserReady,
                                hasUserStartedMeditation,
                                hasUserFinishedMeditation,
                                hasUserLeftRoom
                            )
                        )
                    }
                    activity.meditationGroupFriendListAdapter.setItems(groupMeditationUsers)
                }
            }
            // Counts only users who have not left; for example, 4 entries with 1 left shows 3.
            activity.exoPlayerBinding.txtUsers.text = groupMeditationUsers.size.toString()
        }
    }
}
