/*
 * Opens HomeActivity with an openMenu extra derived from the fragment's activityType.
 */
package app.streak.reward

import app.alerts.openActivity
import level.game.view.activity.HomeActivity

class OpenHomeAction(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        // "1" and "2" map to themselves, "5" to 4 and "6" to 5; any other value, such as "3",
        // gives 3.
        val menu = when {
            fragment.activityType == "1" -> 1
            fragment.activityType == "2" -> 2
            fragment.activityType == "5" -> 4
            fragment.activityType == "6" -> 5
            else -> 3
        }

        val ctx = fragment.requireContext()

        ctx.openActivity(HomeActivity::class.java) {

            putInt("openMenu", menu)
        }
    }
}
