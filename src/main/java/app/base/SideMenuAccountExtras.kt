/*
 * Tags launch extras with imFrom set to Side Menu.
 */
package app.base

import android.os.Bundle

object SideMenuAccountExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "Side Menu")
    }
}
