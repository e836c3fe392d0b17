/*
 * Puts "imFrom" set to "OnBoarding" into whichever bundle it receives.
 */
package onboarding

import android.os.Bundle

internal object ClearActivityBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "OnBoarding")
    }
}
