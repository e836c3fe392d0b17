/*
 * Adds "imFrom" = "OnBoarding" to the launch bundle it is given.
 */
package onboarding

import android.os.Bundle

internal object OnBoardingBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "OnBoarding")
    }
}
