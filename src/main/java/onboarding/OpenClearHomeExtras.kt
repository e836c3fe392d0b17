/*
 * Writes imFrom as OnBoarding for the home launch after user details.
 */
package onboarding

import android.os.Bundle

val OpenClearHomeExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "OnBoarding")
}
