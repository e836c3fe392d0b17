/*
 * Adds the current user's started-meditation entry to the room_users array of this room's
 * Firestore document.
 */
package app.meditation2

import app.body.MeditationStartListener
import level.game.view.activity.meditation.MeditationStartActivity
import com.google.firebase.firestore.FieldValue

class StartMeditationUserUpdater(private val activity: MeditationStartActivity) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        // Nothing is written while groupMeditationUserStarted is null. arrayUnion appends the
        // entry only if no equal element is present; success goes to a no-op handler and failure
        // to a listener built around the activity.
        activity.groupMeditationUserStarted?.let { updated ->
            activity.db.collection("group_meditation_rooms").document(activity.roomId)
                .update("room_users", FieldValue.arrayUnion(updated))
                .addOnSuccessListener(MeditationStartListener(EmptyVoidHandler))
                .addOnFailureListener(MeditationStartListener(activity))
        }
    }
}
