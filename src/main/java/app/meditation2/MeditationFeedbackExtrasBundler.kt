/*
 * Puts the same imFrom extra as FeedbackExtrasBundler into a launch Bundle.
 */
package app.meditation2

import android.os.Bundle

object MeditationFeedbackExtrasBundler : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "Meditation Feedback")
    }
}
