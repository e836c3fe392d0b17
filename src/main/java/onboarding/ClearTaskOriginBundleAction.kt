/*
 * Bundle action that tags an outgoing bundle's imFrom key with OnBoarding.
 */
package onboarding

import android.os.Bundle

object ClearTaskOriginBundleAction : (Bundle) -> Unit {
    override fun invoke(p1: Bundle) {
        p1.putString("imFrom", "OnBoarding")
    }
}
