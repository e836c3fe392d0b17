/*
 * Passes the splash activity's page, converted with toInt, as the openMenu extra.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashOpenMenuExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("openMenu", activity.page.toInt())
    }
}
