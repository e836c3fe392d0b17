/*
 * First step of leaving a group meditation room from the feedback screen. From a room snapshot it
 * finds the current user's entry in room_users and removes that exact entry with arrayRemove. On
 * success RoomUsersUpdater adds an updated copy back. The entry to remove and its replacement are
 * shared with that step through two fields on the activity.
 */
package app.meditation2

import com.google.android.gms.tasks.OnSuccessListener
import java.util.Arrays
import level.game.model.mind.GroupMeditationUserList
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue

class RoomUsersDeletionHandler(val activity: MeditationFeedbackJournalActivity) : (DocumentSnapshot?) -> Unit {

    override fun invoke(value: DocumentSnapshot?) {

        // A missing snapshot, missing data or missing room_users list ends this step without any
        // write.
        value?:return

        if (value.data == null) {
            return
        }
        if (value.data?.get("room_users") == null) {
            return
        }


        val roomUsersList: ArrayList<HashMap<String, Any>> = value.data?.getValue("room_users") as ArrayList<HashMap<String, Any>>
        roomUsersList.forEach {
            val uid = it["user_id"].toString()
            val uName = it["user_name"].toString()
            val uImg = it["user_img_url"].toString()
            // The flags are cast directly, so each entry must hold booleans under these keys.
            val uHost = it["host"] as Boolean
            val uReady = it["user_ready"] as Boolean
            val uStarted = it["has_started_meditation"] as Boolean
            val uFinished = it["has_finished_meditation"] as Boolean
            val uLeft = it["has_left_room"] as Boolean

            if (uid == activity.userId) {
                // The deleting copy repeats the stored entry field for field, which arrayRemove
                // needs in order to match it; the updating copy sets finished and left to true.
                activity.groupMeditationUserDeletingData = GroupMeditationUserList(uid, uImg, uName, uHost, uReady, uStarted, uFinished, uLeft)
                activity.groupMeditationUserUpdatingData = GroupMeditationUserList(uid, uImg, uName, uHost, uReady, uStarted, true, true)
            }
        }

        // The write runs only if a matching entry was found here or if the field was already set
        // by an earlier call.
        if (activity.groupMeditationUserDeletingData != null) {
            activity.db.collection("group_meditation_rooms").document(activity.roomId)
                .update("room_users", FieldValue.arrayRemove(activity.groupMeditationUserDeletingData))
                .addOnSuccessListener(OnSuccessListener(RoomUsersUpdater(activity)))
                .addOnFailureListener(MeditationFeedbackFailureListener(activity))
        }

    }
}
