/*
 * Keeps the waiting room screen in step with its Firestore room document on every snapshot. Each
 * event copies media details, the started flag and the creation timestamp into the activity. It
 * may start a countdown of up to ten minutes, measured from that timestamp. It then rebuilds the
 * member and chat lists from the room_users and room_chats arrays. Once the room is marked
 * started, the activity stops listening to room users. Errors show a toast, and a null or
 * nonexistent snapshot leaves the screen unchanged.
 */
package app.meditation2

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.alerts.showToast
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import level.game.R
import level.game.model.mind.GroupMeditationChatList
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import java.util.Date
import java.util.concurrent.TimeUnit

class WaitingRoomSnapshotListener(private val activity: MeditationWaitingRoomActivity) :
    EventListener<DocumentSnapshot> {

    override fun onEvent(snapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {
        val snapshotNotNull = snapshot
        // The toast does not stop processing; a snapshot that comes with the error is still used.
        if (exception != null) {
            showToast(activity, "Failed. $exception")
        }
        if (snapshotNotNull != null && snapshotNotNull.exists()) {
            val data = snapshotNotNull.data

            // Map.getValue throws when a key is missing, so the document must carry every media
            // field, the started flag, timestamp, room_users and room_chats.
            activity.meditationId = data?.getValue("media_id").toString()
            activity.meditationTitle = data?.getValue("media_name").toString()
            activity.url = data?.getValue("media_url").toString()
            // media_xpPoints is read through its string form, so a value that is not a whole
            // number makes toInt throw.
            activity.xpPoints = data?.getValue("media_xpPoints").toString().toInt()
            activity.initialized = data?.getValue("has_meditation_started") as Boolean
            activity.timestamp = data!!.getValue("timestamp") as Timestamp

            val users = data.getValue("room_users") as ArrayList<*>
            val chatList = data.getValue("room_chats") as ArrayList<*>

            if (activity.initialized) {
                activity.unsubscribeFromRoomUsers()
            }

            val currentTime: Long = Date().time
            val startTimestamp = activity.timestamp!!
            val then: Date =
                Date(startTimestamp.seconds * 1000 + startTimestamp.nanoseconds / 1000000)
            val timeDifference = currentTime - then.time
            val diffSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference)
            val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference)

            val totalWaitTime = 600 // 10 min in sec
            // Gives the remaining seconds out of 600. After 125400 ms, diffMinutes is 2 and
            // diffSeconds is 125, so 2*60 + 125%60 = 125 and newTime is 475. Past ten minutes the
            // result is zero or below and is passed on unchanged.
            val newTime = totalWaitTime - (diffMinutes * 60 + diffSeconds % 60)

            val isLocked = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            // The timer starts only while the device is unlocked and the app process is at least
            // STARTED; otherwise a later snapshot can start it.
            if (!isLocked.isDeviceLocked
                && ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                // The null check keeps later snapshots from starting a second timer.
                if (activity.countDownTimer == null) {
                    activity.countDownTimer =
                        WaitingRoomCountdownTimer(activity, newTime * 1000)
                            .start()
                }
            }

            val tempNewFriendList = activity.friendList
            tempNewFriendList.clear()
            // The adapter is handed the emptied list first, then again after each member is added.
            activity.meditationGroupFriendListAdapter.setItems(tempNewFriendList)

            for (map in users) {
                map as HashMap<String, Any>
                val userId = map["user_id"].toString()
                val userName = map["user_name"].toString()
                val userImageUrl = map["user_img_url"].toString()
                val userIsHost = map["host"] as Boolean
                val userIsReady = map["user_ready"] as Boolean
                val userHasStartedMeditation = map["has_started_meditation"] as Boolean
                val userHasFinishedMeditation = map["has_finished_meditation"] as Boolean
                val userHasLeftRoom = map["has_left_room"] as Boolean
                // Members who have left are not listed, but the host and ready checks below still
                // run for them.
                if (!userHasLeftRoom) {
                    // The current user, when host, goes to the front of the list; everyone else
                    // keeps document order.
                    if (userIsHost && activity.userId == userId) {
                        tempNewFriendList.add(
                            0,
                            GroupMeditationUserList(
                                userId,
                                userImageUrl,
                                userName,
                                userIsHost,
                                userIsReady,
                                userHasStartedMeditation,
                                userHasFinishedMeditation,
                                userHasLeftRoom
                            )
                        )
                    } else {
                        tempNewFriendList.add(
                            GroupMeditationUserList(
                                userId,
                                userImageUrl,
                                userName,
                                userIsHost,
                                userIsReady,
                                userHasStartedMeditation,
                                userHasFinishedMeditation,
                                userHasLeftRoom
                            )
                        )
                    }
                    activity.meditationGroupFriendListAdapter.setItems(tempNewFriendList)
                }

                if (userIsHost && activity.userId == userId) {
                    activity.isHost = true
                    activity.meditationWaitingRoomBinding.startButton.text =
                        activity.getString(R.string.startNow)
                }
                // A non-host who is already ready no longer sees the host controls.
                if (!userIsHost && activity.userId == userId && userIsReady) {
                    activity.meditationWaitingRoomBinding.hostControls.visibility = View.GONE
                }

            }
            val tempChatList = activity.chatList
            // Compares the chats held before this snapshot with the incoming count. The badge
            // changes only when new chats arrived: it is shown if chatNotice is VISIBLE (0) and
            // hidden otherwise.
            if (tempChatList.size < chatList.size) {
                if (activity.meditationWaitingRoomBinding.chatNotice.visibility == 0){
                    activity.meditationWaitingRoomBinding.newMessageBadge.visibility = View.VISIBLE
                } else {
                    activity.meditationWaitingRoomBinding.newMessageBadge.visibility = View.GONE

                }
            }
            tempChatList.clear()

            for (map in chatList) {
                map as HashMap<String, Any>
                val chatId = map["id"].toString()
                val chatName = map["name"].toString()
                val chatMessage = map["message"].toString()
                val chatTime = map["time"].toString()
                val chatType = map["type"].toString()
                tempChatList.add(
                    GroupMeditationChatList(
                        chatId,
                        chatName,
                        chatMessage,
                        chatTime,
                        chatType
                    )
                )

                // The adapter is refilled and notified after each chat is added, so the final pass
                // holds the full list.
                activity.groupMeditationWaitingRoomChatAdapter.apply {
                    listItems.clear()
                    listItems.addAll(tempChatList)
                    notifyDataSetChanged()
                }
            }
            // scroll chat to bottom
            if (tempChatList.size > 0) {
                // Jumps to the newest chat, which is last in document order.
                activity.meditationWaitingRoomBinding.chatRecycler.scrollToPosition(tempChatList.size - 1)
            }
        }
    }


}
