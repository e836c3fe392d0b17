/*
 * Fills a launch Bundle with an imFrom extra that names the feedback screen.
 */
package app.meditation2

import android.os.Bundle

object FeedbackExtrasBundler : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "Meditation Feedback")
    }
}
