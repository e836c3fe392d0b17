/*
 * Writes "imFrom" = "Body" into whatever Bundle it is invoked with.
 */
package workouts

import android.os.Bundle

object BodyBundleInitializer : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.putString("imFrom", "Body")
}
