/*
 * On click, logs the page visit, then cross-fades the first get-started page out and the second
 * in; both 1000 ms animators start together with no delay.
 */
package onboarding

import android.animation.ObjectAnimator
import android.view.View
import level.game.view.activity.Onboarding.OnbCaraouselActivity

internal class CarouselAnimationAction(private val activity: OnbCaraouselActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.trackPageVisit("Onboarding Get Started Intro 2", "", "")
        // Page 2 must be made visible first, otherwise its fade-in would not appear.
        activity.onbCaraouselBinding.getStartedPage2.visibility = View.VISIBLE

        val fadeOut1 = ObjectAnimator.ofFloat(activity.onbCaraouselBinding.getStartedPage1, "alpha", 1f, 0f)
        fadeOut1.duration = 1000
        fadeOut1.startDelay = 0
        fadeOut1.start()

        val fadeOut2 = ObjectAnimator.ofFloat(activity.onbCaraouselBinding.getStartedPage2, "alpha", 0f, 1f)
        fadeOut2.duration = 1000
        fadeOut2.startDelay = 0
        fadeOut2.start()
    }
}
