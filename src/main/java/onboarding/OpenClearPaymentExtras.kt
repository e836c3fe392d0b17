/*
 * Writes imFrom as OnBoarding for the payment launch after promise trial.
 */
package onboarding

import android.os.Bundle

val OpenClearPaymentExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "OnBoarding")
}
