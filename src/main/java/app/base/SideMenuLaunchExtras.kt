/*
 * Bundle filler that records the side menu as the launch source.
 */
package app.base

import android.os.Bundle

object SideMenuLaunchExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "Side Menu")
    }
}
