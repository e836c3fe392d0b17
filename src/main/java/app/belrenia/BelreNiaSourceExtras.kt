package app.belrenia

import android.os.Bundle

/**
 * Marks only the source of navigation as "Belrenia", with no item data.
 */
object BelreNiaSourceExtras : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Belrenia")
    }
}
