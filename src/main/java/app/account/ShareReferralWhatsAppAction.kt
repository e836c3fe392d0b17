/*
 * Shares the referral over the "Whatsapp" channel. If the fragment has a context, it builds the
 * message from the host ReferralActivity's link and code and passes both to shareReferral.
 */
package app.account

import app.alerts.buildReferralMessage
import app.alerts.shareReferral
import level.game.view.activity.ReferralActivity

internal class ShareReferralWhatsAppAction(private val fragment: ReferralsFragment) : () -> Unit {
    override fun invoke() { val f = fragment
        if (f.context != null) {
            val activity = f.context as ReferralActivity
            val referralLink = activity.referralLink
            val message = buildReferralMessage(referralLink, activity.referralCode)
            activity.shareReferral(activity, "Whatsapp", referralLink, message)
        }
    }
}
