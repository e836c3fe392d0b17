/*
 * Expands the more-options panel and hides its button. AnswerToggleImageClickListener undoes this,
 * so the pair swaps which of the two views is visible.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerToggleViewsClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerToggleViewsClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBinding().layoutMoreOptions.setVisibility(View.VISIBLE);
        activity.getBinding().btnMoreOptions.setVisibility(View.GONE);
    }
}
