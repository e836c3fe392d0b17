package app.meditation2

import com.google.android.gms.tasks.OnSuccessListener
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class RoomUsersUpdater(val activity: MeditationFeedbackJournalActivity) : (Void?) -> Unit {

    override fun invoke(p0: Void?) {
        // Runs after the deletion write succeeds. It does nothing when no room_users entry for
        // this user was captured.
        if (activity.groupMeditationUserUpdatingData != null) {
            activity.db.a().a(activity.roomId)
                .d(com.google.firebase.firestore.l_2.a(activity.groupMeditationUserUpdatingData), "room_users")
                .addOnSuccessListener(OnSuccessListener(RoomDocumentReloader(activity)))
                .addOnFailureListener(MeditationFeedbackFailureListener(activity))
        }
    }
}
