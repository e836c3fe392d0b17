/*
 * A click listener that starts the diary answer screen from the diary home screen. It passes the
 * shared OpenTodoJournalAction instance to startActivityWithExtras as the extras argument for the
 * new activity.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;
import level.game.view.activity.Diary.DiaryHomeActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/** Opens [DiaryAnswerActivity]. */
public final class HomeAnswerClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;

    public HomeAnswerClickListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = DiaryHomeActivity.defaultIndex;
        DiaryHomeActivity activity = this.activity;
        // Throws if the listener was built with a null activity, before any navigation starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityHelpersKt.startActivityWithExtras(activity, DiaryAnswerActivity.class,
            OpenTodoJournalAction.INSTANCE);
    }
}
