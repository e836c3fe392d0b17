/*
 * Marks a Bundle's imFrom origin as OnBoarding for the launched screen.
 */
package level.game.view.activity

import android.os.Bundle

object OnBoardingExtrasA : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "OnBoarding")
    }
}
