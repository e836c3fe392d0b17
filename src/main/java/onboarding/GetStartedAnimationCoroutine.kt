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
        delay(activity.initialDelay)
        scope.launch(Dispatchers.Main) {
            GetStartedInnerAnimationCoroutine(activity).run()
        }
    }

    class GetStartedInnerAnimationCoroutine(
        private val activity: OnbGetStartedActivity
    ) {
        suspend fun run() {
            delay(activity.initialDelay)
            val binding = activity.binding
            val startDelay = activity.textDelay
            slideRight(binding.g, startDelay)
            slideRight(binding.c, startDelay)

            val slideAnimator = ObjectAnimator.ofFloat(binding.f, "translationX", binding.f.translationX - 220f)
            AnimatorSet().apply {
                playTogether(slideAnimator)
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.d, "translationX", binding.d.translationX - 280f).apply {
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.e, "translationX", binding.e.translationX + 280f).apply {
                duration = startDelay
                start()
            }

            ObjectAnimator.ofFloat(binding.h, "alpha", 0f, 1f).apply {
                duration = activity.bannerDelay
                this.startDelay = 0
                start()
            }

            activity.fadeIn(binding.j)
        }
    }
}
