/*
 * Tags a launch Bundle's "imFrom" extra with "My Profile" for subscriptions.
 */
package app.ui2

import android.os.Bundle

val subscriptionBundle: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "My Profile")
}
