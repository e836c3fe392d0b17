/*
 * Bundle callback writing "imFrom" as "OnBoarding" before a launch.
 */
package onboarding

import android.os.Bundle

internal object OpenActivityBundleSetter : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "OnBoarding")
    }
}
