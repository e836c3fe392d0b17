/*
 * Writes imFrom as Meditation Feedback into the given extras bundle.
 */
package app.meditation2

import android.os.Bundle

object ReferralExtrasFiller : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        "Meditation Feedback".also { screenName ->
            bundle.putString("imFrom", screenName)
        }
    }
}
