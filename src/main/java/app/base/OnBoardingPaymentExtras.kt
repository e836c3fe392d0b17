/*
 * Bundle filler that tags a launch as coming from onboarding through imFrom.
 */
package app.base

import android.os.Bundle

object OnBoardingPaymentExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "OnBoarding")
    }
}
