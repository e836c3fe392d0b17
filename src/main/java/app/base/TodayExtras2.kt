/*
 * Fills an intent extras bundle marking the launch source as Today.
 */
package app.base

import android.os.Bundle

val TodayExtras2: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "Today")
}
