/*
 * A tap calls the activity's showFinishedState; the listener itself changes nothing else.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerStepClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerStepClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showFinishedState();
    }
}
