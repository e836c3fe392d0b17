/*
 * Hides the in-screen permission panel, then asks the system for the permissions held in the
 * activity's current PermissionRequest.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerHideAndResetClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerHideAndResetClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBinding().layoutPermission.setVisibility(View.GONE);
        // AnswerAudioRecordClickListener stores this request object before it reveals this panel.
        activity.getRuntimePermission().requestPermissions();
    }
}
