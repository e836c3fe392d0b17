/*
 * Fills an intent extras bundle marking the launch source as a sharable link.
 */
package app.base

import android.os.Bundle

val ClearActivityShareExtras: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "sharableLink")
}
