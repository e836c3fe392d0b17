/*
 * Copies the referral message to the clipboard. If the fragment has a context, it builds the text
 * from the host ReferralActivity's referral link and code and stores it under the label "Referral
 * Link".
 */
package app.account

import app.alerts.buildReferralMessage
import app.alerts.copyToClipboard
import level.game.view.activity.ReferralActivity

internal class CopyReferralLinkAction(private val fragment: ReferralsFragment) : () -> Unit {
    override fun invoke() { val f = fragment
        if (f.context != null) {
            val activity = f.context as ReferralActivity
            val referralLink = activity.referralLink
            val message = buildReferralMessage(referralLink, activity.referralCode)
            activity.copyToClipboard("Referral Link", message)
        }
    }
}
