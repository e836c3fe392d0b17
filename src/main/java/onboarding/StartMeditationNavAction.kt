/*
 * Opens MeditationStartActivity with extras from ActivityExtrasBuilder, but only when the
 * activity's meditation is non-null; otherwise the tap does nothing.
 */
package onboarding

import app.alerts.startActivityWithExtras
import level.game.view.activity.Onboarding.OnbMeditationDetailsActivity
import level.game.view.activity.meditation.MeditationStartActivity

class StartMeditationNavAction(private val activity: OnbMeditationDetailsActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            if (meditation != null) {
                startActivityWithExtras(this, MeditationStartActivity::class.java, ActivityExtrasBuilder(this))
            }
        }
    }

}
