/*
 * Writes the key imFrom with value Explore into whatever Bundle it receives.
 */
package app.explore

import android.os.Bundle
import kotlin.jvm.internal.Lambda

object FavouritesExtrasBundle: Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Explore")
    }
}
