/*
 * Completion callback that turns a successful in-app review request into the review flow. When the
 * task succeeds, its result is taken as the ReviewInfo. The held ReviewManager then launches the
 * flow over the journal activity, and a RatingThanksListener is attached to the launch task. A
 * failed request ends here without any message.
 */
package app.meditation2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import level.game.view.activity.meditation.MeditationFeedbackJournalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationFeedbackReviewCompleteListener implements OnCompleteListener {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final MeditationFeedbackJournalActivity activity;

    public MeditationFeedbackReviewCompleteListener(com.google.android.play.core.review.ReviewManager reviewManager,
            MeditationFeedbackJournalActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        int i = MeditationFeedbackJournalActivity.COMPANION_INIT;
        com.google.android.play.core.review.ReviewManager reviewManager = this.reviewManager;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        MeditationFeedbackJournalActivity journalActivity = this.activity;
        Intrinsics.checkNotNullParameter(journalActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {
            Object result = task.getResult();

            // Because the cast is unchecked, this listener must only be attached to a task whose
            // result is a ReviewInfo; any other result throws ClassCastException.
            ReviewInfo reviewInfo = (ReviewInfo) result;
            Task task2 = reviewManager.launchReviewFlow(journalActivity, reviewInfo);

            Intrinsics.checkNotNullExpressionValue(task2, "manager.launchReviewFlow(this, reviewInfo)");

            task2.addOnCompleteListener(new app.base.RatingThanksListener(journalActivity));
        }
    }
}
