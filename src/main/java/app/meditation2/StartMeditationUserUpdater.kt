package app.meditation2

import app.failures.MeditationStartFailureListener
import app.tasks.TaskSuccessAdapter
import level.game.view.activity.meditation.MeditationStartActivity

class StartMeditationUserUpdater(private val activity: MeditationStartActivity) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        activity.groupMeditationUserUpdatingData?.let { updated ->
            activity.db.a().a(activity.roomId)
                .d(com.google.firebase.firestore.l_2.a(updated), "room_users")
                .addOnSuccessListener(TaskSuccessAdapter(EmptyVoidHandler))
                .addOnFailureListener(MeditationStartFailureListener(activity))
        }
    }
}
