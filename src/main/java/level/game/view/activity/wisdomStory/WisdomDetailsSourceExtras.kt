/*
 * Sets the Bundle's imFrom entry to Wisdom Series Details each time it is invoked.
 */
package level.game.view.activity.wisdomStory

import android.os.Bundle

internal object WisdomDetailsSourceExtras : Function1<Bundle, Unit> {
    override operator fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Wisdom Series Details")
    }
}
