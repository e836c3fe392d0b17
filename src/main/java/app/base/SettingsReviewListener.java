/*
 * Handles a review request for SettingsActivity the same way as on the home screen: a successful
 * request launches the review flow with its ReviewInfo and attaches RatingThanksListener to the
 * flow task.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import level.game.view.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsReviewListener implements OnCompleteListener {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final SettingsActivity activity;

    public SettingsReviewListener(com.google.android.play.core.review.ReviewManager reviewManager, SettingsActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        com.google.android.play.core.review.ReviewManager reviewManager = this.reviewManager;
        Intrinsics.checkNotNullParameter(reviewManager, "$reviewManager");
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "requestReviewTask");
        // A failed request launches nothing and shows no toast.
        if (task.isSuccessful()) {
            Task flowTask = reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            Intrinsics.checkNotNullExpressionValue(flowTask, "reviewManager.launchReviewFlow(this, reviewInfo)");
            // The thank-you toast follows any completion of the flow, including failure, because
            // RatingThanksListener ignores the task.
            flowTask.addOnCompleteListener(new RatingThanksListener(activity));
        }
    }
}
