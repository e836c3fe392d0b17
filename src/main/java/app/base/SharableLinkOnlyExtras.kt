/*
 * Adds only the imFrom entry, set to sharableLink, to launch extras.
 */
package app.base

import android.os.Bundle

object SharableLinkOnlyExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "sharableLink")
    }
}
