package app.alerts

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * End of the in-app review flow. The review API never says whether the user left a review, so the
 * app simply carries on.
 */
class ReviewFlowCompleteListener : OnCompleteListener<Void> {
    /**
     * Success and failure are handled alike: there is nothing to act on.
     */
    override fun onComplete(task: Task<Void>) = Unit
}
