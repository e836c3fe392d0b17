/*
 * Puts the given origin string into a Bundle under imFrom.
 */
package level.game.view.activity

import android.os.Bundle

class ImFromExtraL(private val imFrom: String) : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", imFrom)
    }
}
