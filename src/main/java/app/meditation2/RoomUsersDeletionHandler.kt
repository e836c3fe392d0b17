package app.meditation2

import com.google.android.gms.tasks.OnSuccessListener
import handlers.FeedbackJournalFailureListener
import java.util.Arrays
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class RoomUsersDeletionHandler(val activity: MeditationFeedbackJournalActivity) : (com.google.firebase.firestore.h?) -> Unit {

    /**
     * First step of leaving the room. A null value, a null a() or a missing room_users returns
     * before any write.
     */
    override fun invoke(value: com.google.firebase.firestore.h?) {

        value?:return

        if (value.a() == null) {
            return
        }
        if (value.a()?.getValue("room_users") == null) {
            return
        }


        val roomUsersList: ArrayList<HashMap<String, Any>> = value.a()?.getValue("room_users") as ArrayList<HashMap<String, Any>>
        roomUsersList.forEach {
            val uid = it["user_id"].toString()
            val uName = it["user_name"].toString()
            val uImg = it["user_img_url"].toString()
            val uHost = it["host"] as Boolean
            val uReady = it["user_ready"] as Boolean
            val uStarted = it["has_started_meditation"] as Boolean
            val uFinished = it["has_finished_meditation"] as Boolean
            val uLeft = it["has_left_room"] as Boolean

            // If this user appears more than once, the last entry wins. The updating copy forces
            // finished and left to true.
            if (uid == activity.userId) {
                activity.groupMeditationUserDeletingData = GroupMeditationUserList(uid, uImg, uName, uHost, uReady, uStarted, uFinished, uLeft)
                activity.groupMeditationUserUpdatingData = GroupMeditationUserList(uid, uImg, uName, uHost, uReady, uStarted, true, true)
            }
        }

        // The write and the following RoomUsersUpdater step run only when deleting data is set.
        if (activity.groupMeditationUserDeletingData != null) {
            activity.db.a().a(activity.roomId)
                .d(com.google.firebase.firestore.l_2.a_2(Arrays.asList(activity.groupMeditationUserDeletingData)), "room_users")
                .addOnSuccessListener(OnSuccessListener(RoomUsersUpdater(activity)))
                .addOnFailureListener(FeedbackJournalFailureListener(activity))
        }

    }
}
