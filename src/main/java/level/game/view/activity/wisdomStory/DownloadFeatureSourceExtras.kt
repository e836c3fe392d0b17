/*
 * Sets the Bundle's imFrom entry to DownloadFeature each time it is invoked.
 */
package level.game.view.activity.wisdomStory

import android.os.Bundle

internal object DownloadFeatureSourceExtras: Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "DownloadFeature")
    }
}
