/*
 * Stores sharableLink under imFrom each time it is invoked.
 */
package app.base

import android.os.Bundle

object SharableLinkBundleWriterC : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "sharableLink")
    }
}
