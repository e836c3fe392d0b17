/*
 * Reads room_active from the room snapshot. If the room is active, it fetches the room document
 * again and hands it to WaitingRoomCapacityListener, and failures go to FailureDispatchListener.
 * If it is inactive, it shows a string-resource toast and navigates home or to login.
 */
package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import app.body.WaitingRoomCallbackListener
import app.alerts.showToast
import app.alerts.navigateToHomeOrLogin
import app.diary.handlers.FailureDispatchListener
import level.game.R
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomSnapshotListener2(
    private val activity: MeditationWaitingRoomActivity
) : (DocumentSnapshot) -> Unit {

    override fun invoke(result: DocumentSnapshot) {
        // A snapshot with no data, or with room_active missing or null, is ignored entirely, so no
        // fetch or navigation happens.
        if (result.data?.let { it["room_active"] } != null) {
            val active = result.data?.let { it.getValue("room_active") } as Boolean
            result.data?.let { it.getValue("schedule_date_time") }.toString()
            // Only a true flag continues to the capacity check; false always leaves the waiting
            // room.
            if (active) {
                activity.db.collection("group_meditation_rooms").document(activity.roomId).get()
                    .addOnSuccessListener(
                        WaitingRoomCallbackListener(1, WaitingRoomCapacityListener(activity))
                    )
                    .addOnFailureListener(FailureDispatchListener(activity, 1))
            } else {
                showToast(activity, activity.getString(R.string.mind14))
                navigateToHomeOrLogin(activity)
            }
        }
    }
}
