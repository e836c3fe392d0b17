package app.meditation2

import android.os.Bundle

/**
 * Simple trailing lambda that always sets `imFrom` to "Meditation Details".
 */
class MeditationDetailsSourceExtras : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Meditation Details")
    }

    companion object {
        /**
         * One shared instance suffices since it holds no state.
         */
        val instance = MeditationDetailsSourceExtras()
    }
}
