package level.game.view.activity

import android.os.Bundle

/** Extras for opening the downloads from the maintenance screen: only the source screen. */
object MaintenanceRetryBundleAction : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Key and value are plain strings, and readers must match both exactly.
        bundle.putString("imFrom", "Maintenance")
    }
}
