/*
 * Handles the start button in the waiting room. A host marks the room as started in Firestore and
 * stops listening to room users. Anyone else reads the room once, hands the result to
 * WaitingRoomUsersSyncer and hides the host controls.
 */
package app.meditation2

import android.view.View
import app.diary.handlers.FailureDispatchListener
import level.game.compose_utils.trackButtonClick
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class MeditationToggleAction(private val activity: MeditationWaitingRoomActivity) : Function0<Unit> {

    override fun invoke() {
        trackButtonClick("DND", "Meditation Details", "")
        if (activity.isHost) {
            // Set before the write completes, so local state reads as started even if the update
            // later fails.
            activity.initialized = true
            activity.db.collection("group_meditation_rooms")
                .document(activity.roomId)
                .update("has_meditation_started", true)
                .addOnSuccessListener(MeditationWaitingRoomSuccessListener(MeditationNoOpVoidAction))
                .addOnFailureListener(FailureDispatchListener(activity, 1))
            activity.unsubscribeFromRoomUsers()
        } else {
            activity.db.collection("group_meditation_rooms")
                .document(activity.roomId)
                .get()
                .addOnSuccessListener(OnSuccessListener(WaitingRoomUsersSyncer(activity)))
                .addOnFailureListener(OnFailureListener { })
            activity.meditationWaitingRoomBinding.hostControls.visibility = View.GONE
        }
    }

}
