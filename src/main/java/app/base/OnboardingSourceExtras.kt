/*
 * Tags launch extras with imFrom set to the fixed value OnBoarding.
 */
package app.base

import android.os.Bundle

object OnboardingSourceExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "OnBoarding")
    }
}
