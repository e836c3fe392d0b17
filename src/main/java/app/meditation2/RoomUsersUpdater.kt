/*
 * Second step after RoomUsersDeletionHandler removes the user's entry. It adds the activity's
 * updating entry to room_users with arrayUnion, then reloads the room through
 * RoomDocumentReloader. Failures go to MeditationFeedbackFailureListener.
 */
package app.meditation2

import com.google.android.gms.tasks.OnSuccessListener
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import com.google.firebase.firestore.FieldValue

class RoomUsersUpdater(val activity: MeditationFeedbackJournalActivity) : (Void?) -> Unit {

    override fun invoke(p0: Void?) {
        // Without an updating entry nothing is written, and the chain stops at this point.
        if (activity.groupMeditationUserUpdatingData != null) {
            activity.db.collection("group_meditation_rooms").document(activity.roomId)
                .update("room_users", FieldValue.arrayUnion(activity.groupMeditationUserUpdatingData))
                .addOnSuccessListener(OnSuccessListener(RoomDocumentReloader(activity)))
                .addOnFailureListener(MeditationFeedbackFailureListener(activity))
        }
    }
}
