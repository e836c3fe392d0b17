/*
 * Wraps Activity.finish as a no-argument callback that closes the held activity.
 */
package app.zaltalio.ui

import android.app.Activity

class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
