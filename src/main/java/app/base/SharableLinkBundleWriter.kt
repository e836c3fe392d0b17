/*
 * Sets imFrom to the fixed value sharableLink for the launched screen.
 */
package app.base

import android.os.Bundle

object SharableLinkBundleWriter : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
    }
}
