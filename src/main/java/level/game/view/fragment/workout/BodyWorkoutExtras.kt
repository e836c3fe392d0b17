/*
 * Bundle filler that sets the origin to Body and passes on the imFor value given to the
 * constructor.
 */
package level.game.view.fragment.workout

import android.os.Bundle

class BodyWorkoutExtras(private val imFor: String) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Body")
        bundle.putString("imFor", imFor)
    }
}
