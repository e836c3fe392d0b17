/*
 * Bundle filler that writes the side-menu origin into imFrom.
 */
package app.base

import android.os.Bundle

object SideMenuClearExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "Side Menu")
    }
}
