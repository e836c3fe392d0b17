/*
 * Forwards a tap straight to the activity's requestAudioPermission, so audio permission handling
 * stays inside the activity.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerOpenClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerOpenClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.requestAudioPermission();
    }
}
