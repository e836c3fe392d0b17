/*
 * A tap asks the activity for the diary questions through requestDiaryQuestions; the listener
 * holds no other logic.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerSyncClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerSyncClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.requestDiaryQuestions();
    }
}
