package app.meditation2

import java.util.ArrayList
import java.util.HashMap
import level.game.R
import level.game.model.mind.GroupMeditationChatList
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomUsersHandler(
    private val activity: MeditationWaitingRoomActivity
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val activity = activity
        val list = (it as com.google.firebase.firestore.h).a()?.getValue("room_users") as ArrayList<HashMap<String, Any>>
        if (list.isNotEmpty()) {
            val containsUser = list.any { user ->
                user["user_id"].toString() == activity.userId
            }
            if (containsUser) {
                activity.db.a().a(activity.roomId).c().addOnSuccessListener(
                    RoomUsersSnapshotHandler(activity)
                ).addOnFailureListener(com.google.android.gms.common.internal.a_2())
                if (activity.isHost) {
                    val groupMeditationChatList = GroupMeditationChatList(
                        activity.userId,
                        "",
                        "${activity.userName} ${activity.getString(R.string.mind11)}",
                        "",
                        "USER_STATUS"
                    )
                    activity.db.a().a(activity.roomId).d(
                        com.google.firebase.firestore.l_2.a(groupMeditationChatList),
                        "room_chats"
                    ).addOnSuccessListener(
                        UserStatusKind
                    ).addOnFailureListener(
                        ActivityFailureListener(activity)
                    )
                }
            } else {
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
                activity.db.a().a(activity.roomId).d(
                    com.google.firebase.firestore.l_2.a(groupMeditationUserList),
                    "room_users"
                ).addOnSuccessListener(
                    RoomUsersKind
                ).addOnFailureListener(
                    RoomUsersFailureListener(activity)
                )
                val groupMeditationChatList = GroupMeditationChatList(
                    activity.userId,
                    "",
                    "${activity.userName} ${activity.getString(R.string.mind11)}",
                    "",
                    "USER_STATUS"
                )
                activity.db.a().a(activity.roomId).d(
                    com.google.firebase.firestore.l_2.a(groupMeditationChatList),
                    "room_chats"
                ).addOnSuccessListener(
                    RoomChatsKind
                ).addOnFailureListener(
                    RoomChatsFailureListener(activity)
                )
            }
        }
        activity.subscribeToRoomUsers()
    }
}
