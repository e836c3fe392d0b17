/*
 * Completion callback for reading the group meditation room document; it decides whether to join
 * an existing room or create a new one. If the read succeeds and the document exists, it may hide
 * the loader and then subscribes to the room's users. If the read succeeds but no document exists,
 * it seeds the activity's user and chat lists with the current user and builds a room from the
 * activity's fields. It then writes that room to Firestore, with success and failure handlers
 * attached. A failed read does nothing.
 */
package app.meditation2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import level.game.R;
import level.game.model.mind.GroupMeditationChatList;
import level.game.model.mind.GroupMeditationRoomDetails;
import level.game.model.mind.GroupMeditationUserList;
import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import kotlin.jvm.internal.Intrinsics;

import app.diary.handlers.OnFailureHandler;
import app.body.WaitingRoomCallbackListener;

public final class MeditationWaitingRoomCompleteListener implements OnCompleteListener<DocumentSnapshot> {
    public final MeditationWaitingRoomActivity activity;

    public MeditationWaitingRoomCompleteListener(MeditationWaitingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        MeditationWaitingRoomActivity activity = this.activity;
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
            boolean exists = snapshot.exists();
            if (exists) {
                // The loader is hidden only when the current user is the host and came from the
                // screen tagged MeditationActivity; in every other case it is left as it is.
                if (Intrinsics.areEqual(activity.getHostUserId(), activity.getUserId())
                        && Intrinsics.areEqual(activity.getImFrom(), "MeditationActivity")) {
                    // 8 is View.GONE.
                    activity.getLayoutLoaderBinding().root.setVisibility(8);
                }
                activity.subscribeToRoomUsers();
                return;
            }
            ArrayList<GroupMeditationUserList> friendList = activity.getFriendList();
            String userId = activity.getUserId();
            String imageUrl = activity.getImageUrl();
            String userName = activity.getUserName();
            boolean isHost = activity.isHost();
            // The current user is appended to the list the activity returns, and that list is read
            // again below as the room's users.
            friendList.add(new GroupMeditationUserList(userId, imageUrl, userName, isHost, true, false, false, false));
            ArrayList<GroupMeditationChatList> chatList = activity.getChatList();
            String chatUserId = activity.getUserId();
            // This USER_STATUS chat entry holds the user's name followed by the mind11 string,
            // with empty strings in the other text fields.
            chatList.add(new GroupMeditationChatList(chatUserId, "",
                    activity.getUserName() + " " + activity.getString(R.string.mind11),
                    "", "USER_STATUS"));
            String meditationId = activity.getMeditationId();
            String title = activity.getMeditationTitle();
            String url = activity.getUrl();
            String xpPoints = String.valueOf(activity.getXpPoints());
            boolean initialized = activity.getInitialized();
            Timestamp now = Timestamp.now();
            ArrayList<GroupMeditationUserList> users = activity.getFriendList();
            ArrayList<GroupMeditationChatList> chats = activity.getChatList();
            GroupMeditationRoomDetails roomDetails = new GroupMeditationRoomDetails(
                    meditationId,
                    title,
                    url,
                    xpPoints,
                    initialized,
                    true,
                    now,
                    "",
                    users,
                    chats);
            FirebaseFirestore db = activity.db;
            if (db == null) {
                // A missing db is reported as a Kotlin uninitialized-property error; the throw
                // null after it is never reached, because that call always throws.
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            // The room is stored in the group_meditation_rooms collection, with the activity's
            // room id as the document id.
            DocumentReference documentRef = db.collection("group_meditation_rooms").document(activity.getRoomId());
            // The room document is written whole, with no merge, so a stale room is replaced.
            Task writeResult = documentRef.set(roomDetails);
            Task continueWith = writeResult;
            WaitingRoomVisibilityHandler waitingRoomVisibilityHandler = new WaitingRoomVisibilityHandler(activity);
            // A successful write passes the visibility handler, wrapped in
            // WaitingRoomCallbackListener with the argument 1. A failed write goes to
            // OnFailureHandler, built with the activity and the argument 1.
            WaitingRoomCallbackListener successListener = new WaitingRoomCallbackListener(1, waitingRoomVisibilityHandler);
            OnFailureHandler failureListener = new OnFailureHandler(activity, 1);
            continueWith.addOnSuccessListener(successListener).addOnFailureListener(failureListener);
        }
    }
}
