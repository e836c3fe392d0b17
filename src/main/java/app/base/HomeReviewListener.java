/*
 * Links the two steps of an in-app review on HomeActivity. When the review request task succeeds,
 * its ReviewInfo starts the review flow, and completion of that flow shows a thank-you toast
 * through RatingThanksListener.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import level.game.view.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the review flow once the review request succeeds.
 */
public final class HomeReviewListener implements OnCompleteListener {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final HomeActivity activity;

    public HomeReviewListener(com.google.android.play.core.review.ReviewManager reviewManager, HomeActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        com.google.android.play.core.review.ReviewManager reviewManager = this.reviewManager;
        Intrinsics.checkNotNullParameter(reviewManager, "$reviewManager");
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "requestReviewTask");
        // A failed request skips the flow entirely, so no review UI and no thank-you toast appear.
        if (task.isSuccessful()) {
            // The request task's result is cast to ReviewInfo and passed straight into
            // launchReviewFlow with this activity.
            Task flowTask = reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            Intrinsics.checkNotNullExpressionValue(flowTask, "reviewManager.launchReviewFlow(this, reviewInfo)");
            // The thanks listener runs on any completion of the flow, success or failure.
            flowTask.addOnCompleteListener(new RatingThanksListener(activity));
        }
    }
}
