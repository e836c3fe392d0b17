/*
 * Re-reads the current room document from the group meditation rooms collection. It passes the
 * snapshot to RoomEmptyCheckListener and any failure to MeditationFeedbackFailureListener, and it
 * runs as the success step after RoomUsersUpdater.
 */
package app.meditation2

import com.google.android.gms.tasks.OnSuccessListener
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class RoomDocumentReloader(val activity: MeditationFeedbackJournalActivity) : (Void?) -> Unit {
    override fun invoke(p0: Void?) {
        activity.db
            .collection("group_meditation_rooms").document(activity.roomId)
            .get()
            .addOnSuccessListener(OnSuccessListener(RoomEmptyCheckListener(activity)))
            .addOnFailureListener(MeditationFeedbackFailureListener(activity))
    }
}
