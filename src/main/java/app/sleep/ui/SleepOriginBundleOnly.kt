/*
 * Adds just the Sleep origin key, the same content as SleepOriginBundle.
 */
package app.sleep.ui

import android.os.Bundle

object SleepOriginBundleOnly : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Sleep")
    }
}
