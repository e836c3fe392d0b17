/*
 * Fills a bundle with the Sleep origin and activity type 5.
 */
package app.sleep.ui

import android.os.Bundle

object SleepTypeBundle : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Sleep")
        bundle.putString("activtyType", "5")
    }
}
