/*
 * Marks a launch bundle as coming from the OnBoarding screen.
 */
package level.game.view.activity.meditation

import android.os.Bundle

object OnBoardingActivityLauncher : (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        data.putString("imFrom", "OnBoarding")
    }
}
