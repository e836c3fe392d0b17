/*
 * Checks how full a waiting room is from its snapshot. With 100 or more room_users entries, it
 * shows a toast built from the friend list size and a string resource, then navigates home or to
 * login. Otherwise it fetches the room again and passes the result to WaitingRoomUsersHandler;
 * failures go to OnFailureHandler.
 */
package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import app.alerts.showToast
import app.alerts.navigateToHomeOrLogin
import app.diary.handlers.OnFailureHandler
import app.body.WaitingRoomCallbackListener
import level.game.R
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomCapacityListener(
    private val activity: MeditationWaitingRoomActivity
) : (DocumentSnapshot) -> Unit {

    override fun invoke(result: DocumentSnapshot) {
        val countUsersInRoom = (result.data?.let {
            it.getValue("room_users")
        } as ArrayList<*>).size
        // Every entry counts here, including users who have left, so 100 entries with 10 left
        // still refuse entry.
        if (countUsersInRoom >= 100) {
            showToast(activity, "${activity.friendList.size} ${activity.getString(R.string.mind16)}")
            navigateToHomeOrLogin(activity)
        } else {
            activity.db.collection("group_meditation_rooms").document(activity.roomId).get()
                .addOnSuccessListener(WaitingRoomCallbackListener(1, WaitingRoomUsersHandler(activity)))
                .addOnFailureListener(OnFailureHandler(activity, 1))
        }
    }
}
