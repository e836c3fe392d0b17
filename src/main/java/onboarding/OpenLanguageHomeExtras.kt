/*
 * Writes imFrom as OnBoarding for opening home after language selection.
 */
package onboarding

import android.os.Bundle

val OpenLanguageHomeExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "OnBoarding")
}
