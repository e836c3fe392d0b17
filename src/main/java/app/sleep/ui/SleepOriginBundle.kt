/*
 * Navigation bundle filler that only marks the Sleep origin.
 */
package app.sleep.ui

import android.os.Bundle

object SleepOriginBundle : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Sleep")
    }
}
