/*
 * Back action for ReferralsFragment: if the fragment has a context, it passes a back press to the
 * host ReferralActivity.
 */
package app.account

import level.game.view.activity.ReferralActivity

internal class BackPressAction2(private val fragment: ReferralsFragment) : () -> Unit {
    override fun invoke() { val f = fragment
        if (f.context != null) {
            (f.context as ReferralActivity).onBackPressed()
        }
    }
}
