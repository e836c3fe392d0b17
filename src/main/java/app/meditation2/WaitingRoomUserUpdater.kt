/*
 * Writes the current user's updated entry into this room's room_users array in Firestore, as the
 * step after the old entry is removed.
 */
package app.meditation2

import app.diary.handlers.SuccessCallbackAdapter
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import com.google.firebase.firestore.FieldValue

class WaitingRoomUserUpdater(private val activity: MeditationWaitingRoomActivity) : Function1<Void?, Unit> {
    override fun invoke(aVoid: Void?) {
        // Skipped when groupMeditationUserUpdatingData is null. arrayUnion adds the entry only if
        // no equal element exists, and both handlers are given the code 1.
        activity.groupMeditationUserUpdatingData?.let { updated ->
            activity.db.collection("group_meditation_rooms").document(activity.roomId)
                .update("room_users", FieldValue.arrayUnion(updated))
                .addOnSuccessListener(SuccessCallbackAdapter(1, VoidSinkHandler))
                .addOnFailureListener(app.diary.handlers.OnFailureHandler(activity, 1))
        }
    }
}
