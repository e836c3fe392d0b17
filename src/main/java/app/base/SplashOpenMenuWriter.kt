/*
 * Converts the splash screen's referralSenderId with toInt and stores the result as the openMenu
 * Int extra.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashOpenMenuWriter(private val activity: SplashActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("openMenu",activity.referralSenderId.toInt())
    }

}
