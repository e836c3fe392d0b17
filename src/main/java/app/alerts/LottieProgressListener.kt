/*
 * Ends a Lottie animation early: it scales the animated value to an integer percent, then cancels
 * the view's animation and asks the callback to navigate once that percent reaches 95.
 */
package app.alerts

import android.animation.ValueAnimator
import app.navigation.ActivityCallbacks
import com.airbnb.lottie.LottieAnimationView

class LottieProgressListener(
    private val lottieView: LottieAnimationView,
    private val endCallback: ActivityCallbacks
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, 0.953 becomes 95.3 and truncates to 95, which triggers the stop; a null
        // value counts as 0.
        val progress = (animation.getAnimatedValue() as Float?)
            ?.times(100)
            ?.toInt()
            ?: 0
        // Stop the animation once it is almost finished and notify the caller.
        if (progress >= 95) {
            lottieView.cancelAnimation()
            endCallback.navigateToTarget()
        }
    }
}
