/*
 * Receives the review-info request result and, on success, launches the in-app review flow. The
 * bridge's context must be an Activity, or the cast throws ClassCastException. A failed request
 * does nothing.
 */
package app.alerts

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val bridge: ReviewBridge
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val activity = bridge.mContext as Activity
            // The flow's completion does not report whether the user actually left a review.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(ReviewFlowCompleteListener())
        }
    }
}
