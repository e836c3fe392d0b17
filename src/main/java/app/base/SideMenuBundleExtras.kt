/*
 * Bundle filler that marks the launch origin as the side menu.
 */
package app.base

import android.os.Bundle

object SideMenuBundleExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "Side Menu")
    }
}
