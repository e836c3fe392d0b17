/*
 * Bundle action that writes imFrom = OnBoarding into the given bundle.
 */
package onboarding

import android.os.Bundle

object OnboardingOriginBundleAction  : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        p1.putString("imFrom", "OnBoarding")
    }
}
