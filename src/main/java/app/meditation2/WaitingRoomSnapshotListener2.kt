package app.meditation2

import com.google.firebase.firestore.DocumentSnapshot
import app.body.WaitingRoomCallbackListener
import app.util2.FirestoreMapUtils
import app.alerts.showToast
import app.alerts.navigateToHomeOrLogin
import app.waitingroom.RoomCapacityFailureListener
import level.game.R
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomSnapshotListener2(
    private val activity: MeditationWaitingRoomActivity
) : (DocumentSnapshot) -> Unit {

    override fun invoke(result: DocumentSnapshot) {
        // A missing room_active field ends here with no action; a non-boolean value fails the cast
        // below.
        if (result.data?.let { FirestoreMapUtils.getValue("room_active", it) } != null) {
            val active = result.data?.let { FirestoreMapUtils.getValue("room_active", it) } as Boolean
            result.data?.let { FirestoreMapUtils.getValue("schedule_date_time", it) }.toString()
            // An active room goes on to the capacity check; an inactive one shows a message and
            // sends the user to home or login.
            if (active) {
                activity.db.a().a(activity.roomId).c()
                    .addOnSuccessListener(
                        WaitingRoomCallbackListener(1, WaitingRoomCapacityListener(activity))
                    )
                    .addOnFailureListener(RoomCapacityFailureListener(activity))
            } else {
                showToast(activity, activity.getString(R.string.mind14))
                navigateToHomeOrLogin(activity)
            }
        }
    }
}
