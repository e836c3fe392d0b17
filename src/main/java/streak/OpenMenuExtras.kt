package streak

import android.os.Bundle

/**
 * Opens Home on the given menu tab ("openMenu").
 */
class OpenMenuExtras(private val menu: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Home picks its tab from "openMenu"; the caller supplies the index.
        bundle.putInt("openMenu", menu)
    }
}
