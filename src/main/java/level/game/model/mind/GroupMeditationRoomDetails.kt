/*
 * Holds the state of one group meditation room: the chosen media, start and active flags, a
 * Firebase Timestamp, and its users and chats.
 */
package level.game.model.mind

import com.google.firebase.Timestamp

/**
 * The room_users and room_chats lists are mutable and held by reference.
 */
data class GroupMeditationRoomDetails(
    var media_id: String,
    var media_name: String,
    var media_url: String,
    var media_xpPoints: String,
    var has_meditation_started: Boolean,
    var room_active: Boolean,
    var timestamp: Timestamp,
    var schedule_date_time: String,
    var room_users: ArrayList<GroupMeditationUserList>,
    var room_chats: ArrayList<GroupMeditationChatList>
)
