/*
 * Writes imFrom as OnBoarding for the notifications prompt after promise trial.
 */
package onboarding

import android.os.Bundle

val OpenOnBoardingTurnOnNotificationsExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "OnBoarding")
}
