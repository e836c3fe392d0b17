/*
 * Forwards SeeAllActivity's current imFrom value into the Bundle when the Bundle is filled.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SeeAllActivity

class SeeAllExtrasWriter(private val activity: SeeAllActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", activity.imFrom)
    }
}
