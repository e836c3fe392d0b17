/*
 * Handles the room document read when a user joins a group meditation waiting room. It reads the
 * room_users array. If the current user is already listed, it refetches the room through
 * RoomUsersSnapshotListener and, for a host, posts a USER_STATUS join chat message. If not listed,
 * it adds the user to room_users and posts that chat message. Writes go through arrayUnion with
 * their success results discarded, and every path ends by subscribing to live room user updates.
 */
package app.meditation2

import java.util.ArrayList
import java.util.HashMap
import level.game.R
import level.game.model.mind.GroupMeditationChatList
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.diary.handlers.OnFailureHandler
import app.diary.handlers.SuccessCallbackAdapter

class WaitingRoomUsersHandler(
    private val activity: MeditationWaitingRoomActivity
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val activity = activity
        // The document must hold a room_users list of maps, because Map.getValue throws when the
        // key is absent.
        val list = (it as DocumentSnapshot).data?.getValue("room_users") as ArrayList<HashMap<String, Any>>
        // An empty list makes no writes and goes straight to the subscription.
        if (list.isNotEmpty()) {
            // Matches on the string form of user_id, so a numeric id stored in the room still
            // equals a string userId such as "42".
            val containsUser = list.any { user ->
                user["user_id"].toString() == activity.userId
            }
            if (containsUser) {
                activity.db.collection("group_meditation_rooms").document(activity.roomId).get().addOnSuccessListener(
                    OnSuccessListener(RoomUsersSnapshotListener(activity))
                ).addOnFailureListener(OnFailureListener { })
                // Only a host who is already listed announces the join again; a listed non-host
                // posts nothing.
                if (activity.isHost) {
                    val groupMeditationChatList = GroupMeditationChatList(
                        activity.userId,
                        "",
                        "${activity.userName} ${activity.getString(R.string.mind11)}",
                        "",
                        "USER_STATUS"
                    )
                    activity.db.collection("group_meditation_rooms").document(activity.roomId).update("room_chats", FieldValue.arrayUnion(groupMeditationChatList)).addOnSuccessListener(
                        SuccessCallbackAdapter(1, VoidSinkHandler)
                    ).addOnFailureListener(
                        OnFailureHandler(activity, 1)
                    )
                }
            } else {
                // The new entry carries the user's id, image, name and host flag, with the four
                // remaining flags set to false.
                val groupMeditationUserList = GroupMeditationUserList(
                    activity.userId,
                    activity.imageUrl,
                    activity.userName,
                    activity.isHost,
                    false,
                    false,
                    false,
                    false
                )
                // arrayUnion adds the entry only if no equal element is present, and this write
                // and the chat write are issued without waiting for each other.
                activity.db.collection("group_meditation_rooms").document(activity.roomId).update("room_users", FieldValue.arrayUnion(groupMeditationUserList)).addOnSuccessListener(
                    SuccessCallbackAdapter(1, VoidSinkHandler)
                ).addOnFailureListener(
                    OnFailureHandler(activity, 1)
                )
                // The chat message carries the user's id, the name followed by a localized text,
                // and the USER_STATUS type.
                val groupMeditationChatList = GroupMeditationChatList(
                    activity.userId,
                    "",
                    "${activity.userName} ${activity.getString(R.string.mind11)}",
                    "",
                    "USER_STATUS"
                )
                activity.db.collection("group_meditation_rooms").document(activity.roomId).update("room_chats", FieldValue.arrayUnion(groupMeditationChatList)).addOnSuccessListener(
                    SuccessCallbackAdapter(1, VoidSinkHandler)
                ).addOnFailureListener(
                    OnFailureHandler(activity, 1)
                )
            }
        }
        // Runs on every path, including an empty list, after the writes are started but not
        // finished.
        activity.subscribeToRoomUsers()
    }
}
