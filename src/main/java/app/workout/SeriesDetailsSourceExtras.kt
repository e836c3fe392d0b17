/*
 * Tags a Bundle with "Workout Series Details" as its "imFrom" source.
 */
package app.workout

import android.os.Bundle

object SeriesDetailsSourceExtras : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Workout Series Details")
    }
}
