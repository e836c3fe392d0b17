/*
 * Plays the get-started screen's entrance animations after a doubled wait. run waits
 * INITIAL_DELAY, then launches the inner coroutine on the main dispatcher, which waits
 * INITIAL_DELAY again before starting every animator. An INITIAL_DELAY of 500 ms therefore means
 * motion begins about 1000 ms after run is called.
 */
package onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.alerts.slideRight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.view.activity.Onboarding.OnbGetStartedActivity

class GetStartedAnimationCoroutine(
    private val scope: CoroutineScope,
    private val activity: OnbGetStartedActivity
) {
    suspend fun run() {
        delay(activity.INITIAL_DELAY)
        // Animators and view changes are started on the main dispatcher because views must be
        // touched from the UI thread.
        scope.launch(Dispatchers.Main) {
            GetStartedInnerAnimationCoroutine(activity).run()
        }
    }

    class GetStartedInnerAnimationCoroutine(
        private val activity: OnbGetStartedActivity
    ) {
        suspend fun run() {
            delay(activity.INITIAL_DELAY)
            val binding = activity.onbGetStartedBinding
            val startDelay = activity.textDelay
            slideRight(binding.imgSmallTriangle, startDelay)
            slideRight(binding.imgBigTriangle, startDelay)

            // With a single target value the animation runs from the current translationX, so a
            // view at 0 ends at -220.
            val slideAnimator = ObjectAnimator.ofFloat(binding.imgMediumTriangle, "translationX", binding.imgMediumTriangle.translationX - 220f)
            AnimatorSet().apply {
                playTogether(slideAnimator)
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.imgCloudLeft, "translationX", binding.imgCloudLeft.translationX - 280f).apply {
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.imgCloudRight, "translationX", binding.imgCloudRight.translationX + 280f).apply {
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.layoutGetStarted, "alpha", 0f, 1f).apply {
                duration = activity.bannerDelay
                // this. selects the animator's startDelay; the bare name is the local val holding
                // textDelay.
                this.startDelay = 0
                start()
            }

            activity.fadeIn(binding.txtGetStartedHeading)
        }
    }
}
