/*
 * Builds a dialog from four string resources (title, message, positive and negative labels) and
 * shows it through showCustomDialog, passing the activity both as context and as the last
 * argument.
 */
package onboarding

import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.Onboarding.OnbMeditationDetailsActivity

class MeditationOptionsDialogAction(private val activity: OnbMeditationDetailsActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val title = getString(R.string.affirmation3)
            val message = getString(R.string.mind8)
            val positive = getString(R.string.resumeNow)
            val negative = getString(R.string.mind2)
            showCustomDialog(
                this, 0, title, message, positive,
                negative, true, this
            )
        }
    }

}
