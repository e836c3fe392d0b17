/*
 * Closes the discard panel, redraws the questions from the activity's stored question response and
 * empties the answer text box, so the typed draft is dropped.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerDismissClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerDismissClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View discardLayout = activity.getBinding().layoutDiscard;
        discardLayout.setVisibility(View.GONE);
        activity.showQuestions(activity.questionResponse);
        activity.getBinding().etAnswer.setText("");
    }
}
