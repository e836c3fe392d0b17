/*
 * Writes imFrom as OnBoarding for the notifications prompt after language selection.
 */
package onboarding

import android.os.Bundle

val OpenLanguageTurnOnNotificationsExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "OnBoarding")
}
