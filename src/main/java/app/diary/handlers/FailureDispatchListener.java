/*
 * Routes a failed task to the screen that created it, chosen by kind. Kind 0 tells the Drive sync
 * screen that syncing has finished, even though the task failed. Any other kind shows the mind13
 * string as a toast on the meditation waiting room.
 */
package app.diary.handlers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;

import level.game.R;
import level.game.view.activity.Diary.DiaryDriveSyncActivity;
import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import app.alerts.ActivityHelpersKt;

public final class FailureDispatchListener implements OnFailureListener {
    public final int kind;
    public final AppCompatActivity host;

    public FailureDispatchListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onFailure(Exception error) {
        // Neither branch reads the exception.
        switch (kind) {
            case 0: {
                // The host must be a DiaryDriveSyncActivity for kind 0 and a
                // MeditationWaitingRoomActivity for any other kind, or the cast throws
                // ClassCastException.
                DiaryDriveSyncActivity activity = (DiaryDriveSyncActivity) host;
                activity.onSyncComplete();
                return;
            }
            default: {
                Context context = (MeditationWaitingRoomActivity) host;
                String message = context.getString(R.string.mind13);
                ActivityHelpersKt.showToast(context, message);
                return;
            }
        }
    }
}
