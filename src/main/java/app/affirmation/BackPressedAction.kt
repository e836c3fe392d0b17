/*
 * A function object that runs the category screen's back-press handling.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationCategoryActivity

class BackPressedAction(private val activity: AffirmationCategoryActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
