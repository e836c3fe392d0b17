package app.meditation2

import app.diary.handlers.SuccessCallbackAdapter
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomUserUpdater(private val activity: MeditationWaitingRoomActivity) : Function1<Void?, Unit> {
    override fun invoke(aVoid: Void?) {
        activity.groupMeditationUserUpdatingData?.let { updated ->
            activity.db.a().a(activity.roomId)
                .d(com.google.firebase.firestore.l_2.a(updated), "room_users")
                .addOnSuccessListener(SuccessCallbackAdapter(1, VoidSinkHandler.instance))
                .addOnFailureListener(WaitingRoomFirestoreErrorHandler(activity))
        }
    }
}
