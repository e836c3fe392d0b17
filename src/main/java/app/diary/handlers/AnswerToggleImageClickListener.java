/*
 * Collapses the more-options panel and shows the button that opens it.
 * AnswerToggleViewsClickListener does the reverse, so the two swap which of the pair is visible.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerToggleImageClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerToggleImageClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBinding().layoutMoreOptions.setVisibility(View.GONE);
        activity.getBinding().btnMoreOptions.setVisibility(View.VISIBLE);
    }
}
