package onboarding

import app.alerts.startActivity
import level.game.view.activity.Onboarding.OnbCaraouselActivity
import level.game.view.activity.Onboarding.OnbGetStartedActivity

/**
 * Get Started button: stops the auto-advance timer and opens the intro carousel.
 */
internal class OpenCarouselAction(private val activity: OnbGetStartedActivity) : () -> Unit {
    override fun invoke() {
        // Cancelled first so the timer cannot also advance the screen while the carousel opens.
        activity.timer.cancel()
        activity.startActivity(OnbCaraouselActivity::class.java)
    }
}
