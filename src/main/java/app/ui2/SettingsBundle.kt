/*
 * Tags a launch Bundle's "imFrom" extra with "My Profile" for settings.
 */
package app.ui2

import android.os.Bundle

val settingsBundle: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "My Profile")
}
