/*
 * Adds the home activity's stored source tag to launch extras under imFrom.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.HomeActivity

object HomeSourceExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", HomeActivity.imFromSource)
    }
}
