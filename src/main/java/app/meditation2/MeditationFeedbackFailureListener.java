/*
 * Failure callback for a Play services task on the meditation feedback journal screen: whatever
 * the exception, it shows the mind9 string as a toast on the activity.
 */
package app.meditation2;

import com.google.android.gms.tasks.OnFailureListener;

import level.game.R;
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationFeedbackFailureListener implements OnFailureListener {
    public final MeditationFeedbackJournalActivity activity;

    public MeditationFeedbackFailureListener(MeditationFeedbackJournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        MeditationFeedbackJournalActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The exception is only null-checked, not inspected or logged, so every kind of failure
        // leads to the same toast.
        Intrinsics.checkNotNullParameter(it, "it");
        String string = activity.getString(R.string.mind9);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mind9)");
        ActivityHelpersKt.showToast(activity, string);
    }
}
