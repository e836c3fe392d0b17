package onboarding

import level.game.view.activity.Onboarding.OnbLanguageSelectionActivity

/**
 * Back arrow of the language screen: closes it and returns to the previous onboarding step.
 */
class LanguageBackAction(private val activity: OnbLanguageSelectionActivity) : () -> Unit {
    override fun invoke() {
        // Only finishes; nothing chosen on this screen is saved here.
        activity.finish()
    }
}
