/*
 * Puts imFrom = OnBoarding into the given bundle; the router uses it when opening the
 * turn-on-notifications screen.
 */
package onboarding

import android.os.Bundle

object ImFromOnboardingBundleAction : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        p1.putString("imFrom", "OnBoarding")
    }
}
