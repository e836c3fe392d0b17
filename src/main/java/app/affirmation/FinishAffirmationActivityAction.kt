/*
 * A function object that closes the affirmation screen when invoked.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationActivity

class FinishAffirmationActivityAction(private val activity: AffirmationActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
