/*
 * Marks the launch as coming from a shared link and passes the splash activity's activityId as
 * sharableContent.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.SplashActivity

class SplashSharableContentExtras(private val activity: SplashActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("sharableContent", activity.activityId)
        bundle.putString("imFrom", "sharableLink")
    }
}
