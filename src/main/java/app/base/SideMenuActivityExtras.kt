/*
 * Bundle filler that tags a launch as opened from the side menu.
 */
package app.base

import android.os.Bundle

object SideMenuActivityExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "Side Menu")
    }
}
