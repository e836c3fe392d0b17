/*
 * Starts WhatsAppCommunityActivity from the host fragment's activity with EmptyBundleInit;
 * requireActivity throws if the fragment is not attached.
 */
package level.game.home

import app.alerts.EmptyBundleInit
import app.alerts.startActivityWithExtras
import level.game.whatsapp_community.WhatsAppCommunityActivity

class WhatsAppCommunityClickAction(private val host: TodayTabFragment) : () -> Unit {
    override fun invoke() {
        host.requireActivity().startActivityWithExtras(WhatsAppCommunityActivity::class.java, EmptyBundleInit)
    }
}
