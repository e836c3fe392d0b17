/*
 * Fills a Bundle with imFrom = Explore and with imFor set to the query given at construction.
 */
package app.explore

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class SearchExtrasBundle(
    private val query: String
): Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Explore")
        bundle.putString("imFor", this.query)
    }
}
