/*
 * Replaces the journal display screen with the diary answer screen, handing the display activity
 * to JournalDisplayBundleAction to build the new activity's extras.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;
import level.game.view.activity.Diary.JournalDisplayActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/** Closes the journal view and opens [DiaryAnswerActivity]. */
public final class JournalAnswerClickListener implements View.OnClickListener {
    public final JournalDisplayActivity activity;

    public JournalAnswerClickListener(JournalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int zeroIndex = JournalDisplayActivity.ZERO_INDEX;
        JournalDisplayActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish only schedules removal, so the activity can still start the next screen in the
        // following step. The journal display is then gone from the back stack, and pressing back
        // on the answer screen skips it.
        activity.finish();
        ActivityHelpersKt.startActivityWithExtras(activity, DiaryAnswerActivity.class,
            new JournalDisplayBundleAction(activity));
    }
}
