/*
 * Launch-bundle callback that adds "imFrom" with the value "OnBoarding".
 */
package onboarding

import android.os.Bundle

internal object OnBoardingActivityBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "OnBoarding")
    }
}
