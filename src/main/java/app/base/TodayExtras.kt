package app.base

import android.os.Bundle

/**
 * Bundle filler that tags a launch as coming from the Today section.
 */
object TodayExtras : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("imFrom", "Today")
    }
}
