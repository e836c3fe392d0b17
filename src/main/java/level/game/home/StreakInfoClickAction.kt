/*
 * Records a visit to the widget info screen under the Today tab, then starts StreakInfoActivity
 * from the host fragment's activity with EmptyBundleInit.
 */
package level.game.home

import app.alerts.EmptyBundleInit
import app.alerts.startActivityWithExtras
import level.game.compose_utils.trackPageVisit
import level.game.feature_widget.StreakInfoActivity

class StreakInfoClickAction(private val host: TodayTabFragment) : () -> Unit {
    override fun invoke() {
        trackPageVisit("Widget Info Screen", "Today")
        host.requireActivity().startActivityWithExtras(StreakInfoActivity::class.java, EmptyBundleInit)
    }
}
