/*
 * Hides the fragment's calendar layout with GONE, so it also takes no space.
 */
package app.streak.reward

import android.view.View

class HideOverlayAction(private val fragment: StreakShareRewardFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.layoutCalendarView.visibility = View.GONE
    }
}
