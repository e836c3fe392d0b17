/*
 * Starts ZaltaLioActivity from the host fragment's activity with EmptyBundleInit; requireActivity
 * throws if the fragment is not attached.
 */
package level.game.home

import app.alerts.EmptyBundleInit
import app.alerts.startActivityWithExtras
import level.game.feature_gift_subscription.ZaltaLioActivity

class ZaltaLioClickAction(private val host: TodayTabFragment) : () -> Unit {
    override fun invoke() {
        host.requireActivity().startActivityWithExtras(ZaltaLioActivity::class.java, EmptyBundleInit)
    }
}
