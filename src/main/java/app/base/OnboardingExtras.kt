/*
 * Fills an intent extras bundle marking the launch source as OnBoarding.
 */
package app.base

import android.os.Bundle

val OnboardingExtras: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "OnBoarding")
}
