/*
 * Hides the keyboard from the answer box, reveals the fragment container and adds a
 * JournalTagFragment to it under the tag "Replace".
 */
package app.diary.handlers;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import level.game.view.activity.Diary.DiaryAnswerActivity;

import app.alerts.ActivityHelpersKt;
import journal.JournalTagFragment;
import app.alerts.ArrayUtils;

public final class AnswerReplaceClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerReplaceClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText answerInput = activity.getBinding().etAnswer;
        ActivityHelpersKt.hideKeyboard(answerInput, activity);

        // The container is made visible first, so the fragment is added into a shown view whose id
        // is read from the same binding.
        activity.getBinding().fragmentContainer.setVisibility(View.VISIBLE);
        ArrayUtils.addFragment("Replace", activity, new JournalTagFragment(), activity.getBinding().fragmentContainer.getId(), false, 5, null);
    }
}
