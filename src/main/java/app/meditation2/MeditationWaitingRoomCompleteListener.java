package app.meditation2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import level.game.R;
import level.game.model.mind.GroupMeditationChatList;
import level.game.model.mind.GroupMeditationRoomDetails;
import level.game.model.mind.GroupMeditationUserList;
import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import kotlin.jvm.internal.Intrinsics;

import listeners.TaskFailureListener;
import listeners.TaskSuccessListener;

public final class MeditationWaitingRoomCompleteListener implements OnCompleteListener {
    public final MeditationWaitingRoomActivity activity;

    public MeditationWaitingRoomCompleteListener(MeditationWaitingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MeditationWaitingRoomActivity activity = this.activity;
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // A failed read does nothing here; only a successful snapshot goes on.
        if (task.isSuccessful()) {
            com.google.firebase.firestore.h snapshot = (com.google.firebase.firestore.h) task.getResult();
            // A non-null document field means the room already exists, so the user joins it rather
            // than creating it.
            boolean exists = snapshot.c != null;
            if (exists) {
                // The loader is hidden only for the host arriving from MeditationActivity; 8 is
                // View.GONE.
                if (Intrinsics.areEqual(activity.hostUserId, activity.userId)
                        && Intrinsics.areEqual(activity.imFrom, "MeditationActivity")) {
                    activity.getLayoutLoaderBinding().rootView.setVisibility(8);
                }
                activity.subscribeToRoomUsers();
                return;
            }
            // Creating a new room: the current user becomes its first member and a status line
            // announces the joining.
            ArrayList<GroupMeditationUserList> friendList = activity.friendList;
            String userId = activity.userId;
            String imageUrl = activity.imageUrl;
            String userName = activity.userName;
            boolean isHost = activity.isHost;
            friendList.add(new GroupMeditationUserList(userId, imageUrl, userName, isHost, true, false, false, false));
            ArrayList<GroupMeditationChatList> chatList = activity.chatList;
            String chatUserId = activity.userId;
            chatList.add(new GroupMeditationChatList(chatUserId, "",
                    com.google.android.gms.common.internal.a_2.b(activity.userName, " ",
                            activity.getString(R.string.mind11)),
                    "", "USER_STATUS"));
            String meditationId = activity.meditationId;
            String title = activity.title;
            String url = activity.url;
            String xpPoints = String.valueOf(activity.xpPoints);
            boolean initialized = activity.initialized;
            // The creation time is taken on the device at write time.
            Timestamp now = Timestamp.b();
            ArrayList<GroupMeditationUserList> users = activity.friendList;
            ArrayList<GroupMeditationChatList> chats = activity.chatList;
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
            // The db property must have been set before this callback runs; otherwise an
            // uninitialized-property exception is thrown.
            if (db == null) {
                Intrinsics.throwUninitializedPropertyAccessException("db");
                throw null;
            }
            com.google.firebase.firestore.g_2 documentRef = db.a().a(activity.roomId);
            com.google.firebase.firestore.x_2 options = com.google.firebase.firestore.x_2.c;
            androidx.datastore.preferences.protobuf.m1_2.d(options, "Provided options must not be null.");
            vk.m0_2 parsedSetData;
            // Merge writes parse the data into field paths; every path in an explicit field mask
            // must be present in the data or in a transform, or an IllegalArgumentException names
            // the missing field.
            if (options.a) {
                com.google.firebase.firestore.b0_2 dataReader = documentRef.b.g;
                zk.d_2 fieldMask = options.b;
                dataReader.getClass();
                vk.n0_2 source = vk.n0_2.MergeSet;
                x8.h accumulator = new x8.h(source);
                yk.o_2 emptyPath = yk.o_2.c;
                vk.l0_2 parseContext = new vk.l0_2(accumulator, emptyPath, false);
                yk.q_2 parsedMergeData = dataReader.a(roomDetails, parseContext);
                AbstractCollection dataPaths = accumulator.b;
                List transforms = accumulator.c;
                if (fieldMask != null) {
                    Set<yk.o_2> maskPaths = fieldMask.a;
                    for (yk.o_2 maskPath : maskPaths) {
                        boolean covered = false;
                        for (Object dataPath : (Set) dataPaths) {
                            if (maskPath.i((yk.o_2) dataPath)) {
                                covered = true;
                                break;
                            }
                        }
                        if (!covered) {
                            Iterator it = transforms.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    if (maskPath.i(((zk.e_2) it.next()).a)) {
                                        covered = true;
                                        break;
                                    }
                                } else
                                    break;
                            }
                        }
                        if (!covered) {
                            StringBuilder sb = new StringBuilder()
                                    .append("Field '")
                                    .append(maskPath.c())
                                    .append("' is specified in your field mask but not in your input data.");

                            throw new IllegalArgumentException(sb.toString());
                        }
                    }
                    // Only transforms that fall under a mask path are kept, so the write touches
                    // nothing outside the mask.
                    ArrayList maskedTransforms = new ArrayList();
                    for (zk.e_2 transform : (List<zk.e_2>) transforms) {
                        yk.o_2 transformPath = transform.a;
                        Iterator<yk.o_2> maskIterator = maskPaths.iterator();
                        while (true) {
                            if (maskIterator.hasNext()) {
                                if (maskIterator.next().i(transformPath)) {
                                    maskedTransforms.add(transform);
                                    break;
                                }
                            } else
                                break;
                        }
                    }
                    List unmodifiableTransforms = Collections.unmodifiableList(maskedTransforms);
                    parsedSetData = new vk.m0_2(parsedMergeData, fieldMask, unmodifiableTransforms);
                } else {
                    // Merge with no mask: the mask becomes exactly the set of paths found in the
                    // data.
                    zk.d_2 dataMask = new zk.d_2((Set) dataPaths);
                    List unmodifiableTransforms = Collections.unmodifiableList(transforms);
                    parsedSetData = new vk.m0_2(parsedMergeData, dataMask, unmodifiableTransforms);
                }
            } else {
                // Plain set: the whole document is replaced and no mask applies.
                com.google.firebase.firestore.b0_2 dataReader = documentRef.b.g;
                dataReader.getClass();
                vk.n0_2 source = vk.n0_2.Set;
                x8.h accumulator = new x8.h(source);
                yk.o_2 emptyPath = yk.o_2.c;
                vk.l0_2 parseContext = new vk.l0_2(accumulator, emptyPath, false);
                yk.q_2 parsedMergeData = dataReader.a(roomDetails, parseContext);
                List transforms = accumulator.c;
                List unmodifiableTransforms = Collections.unmodifiableList(transforms);
                parsedSetData = new vk.m0_2(parsedMergeData, null, unmodifiableTransforms);
            }
            vk.r_2 client = documentRef.b.i;
            yk.j_2 documentKey = documentRef.a;
            zk.m_2 precondition = zk.m_2.c;
            zk.d_2 mask = parsedSetData.b;
            // A mask yields a patch mutation; without one a full set mutation is built. Both are
            // written with no precondition.
            zk.f_2 mutation = mask != null ? new zk.l_2(documentKey,
                    parsedSetData.a,
                    mask,
                    precondition,
                    parsedSetData.c) : new zk.o_2(documentKey, parsedSetData.a, precondition, parsedSetData.c);
            List writes = Collections.singletonList(mutation);
            synchronized (client.d.a) {
            }
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The single write is queued on the client's worker; the task completes once the write
            // is acknowledged.
            yc.t_2 writeTask = new yc.t_2(1, client, writes, taskCompletionSource);
            client.d.c(writeTask);
            Task writeResult = taskCompletionSource.getTask();
            Task continueWith = writeResult.continueWith(cl.i_2.b, cl.u_2.a);
            // On success the waiting room view is updated; failures go to the activity's listener.
            WaitingRoomVisibilityHandler waitingRoomVisibilityHandler = new WaitingRoomVisibilityHandler(activity);
            TaskSuccessListener successListener = new TaskSuccessListener(waitingRoomVisibilityHandler);
            TaskFailureListener failureListener = new TaskFailureListener(activity);
            continueWith.addOnSuccessListener(successListener).addOnFailureListener(failureListener);
        }
    }
}
