package app.base

import level.game.view.activity.HomeActivity
import qd.c_2

/**
 * Tutorial callback: finishing this step shows the reminder tutorial.
 */
class HomeTutorialListener(private val activity: HomeActivity) : qd.d_2.b_2 {
    override fun a(lastTarget: c_2) {
        HomeActivity.showReminderTutorial(activity)
    }

    /**
     * The other two callbacks are deliberately no-ops.
     */
    override fun b() = Unit
    override fun c(lastTarget: c_2) = Unit
}
