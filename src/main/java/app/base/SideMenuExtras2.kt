/*
 * Sets imFrom to Side Menu; MyAccountSideMenuNavigator passes it when opening the account screen.
 */
package app.base

import android.os.Bundle

object SideMenuExtras2 : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "Side Menu")
    }
}
