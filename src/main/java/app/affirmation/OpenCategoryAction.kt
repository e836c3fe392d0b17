package app.affirmation

import app.alerts.openActivity
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity
import level.game.view.activity.Affirmation.AffirmationCategoryActivity

/**
 * Logs the click, then opens the category screen with the current mode and category name as
 * extras, and then closes this screen.
 */
class OpenCategoryAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("Add Affirmation Category", "Affirmation", "")
        activity.openActivity(AffirmationCategoryActivity::class.java) {
            putString("imFrom", activity.mode)
            putString("category", activity.categoryName)
        }
        // Finishing after the launch takes this screen off the back stack.
        activity.finish()
    }
}
