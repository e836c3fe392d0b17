package app.tasks

import app.alerts.startActivity
import level.game.view.activity.Onboarding.OnbCaraouselActivity
import level.game.view.activity.Onboarding.OnbGetStartedActivity

/**
 * Posted on each timer tick of the Get Started screen; after [ticks] ticks it stops the timer and
 * moves on to the carousel.
 */
class AdvanceTask(private val activity: OnbGetStartedActivity, private val ticks: Int) : Runnable {
    private var count = 0

    override fun run() {
        // Pre-increment: with ticks = 3, the third run advances. Nothing happens once the screen
        // is finishing.
        if (++count < ticks || activity.isFinishing) return
        // Cancelled first, because every later tick would start the carousel again.
        activity.timer.cancel()
        activity.startActivity(OnbCaraouselActivity::class.java)
    }
}
