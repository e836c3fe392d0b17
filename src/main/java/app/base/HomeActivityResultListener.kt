/*
 * Any result code other than RESULT_OK, such as a cancel, shows the home screen's update-available
 * prompt again.
 */
package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import level.game.view.activity.HomeActivity

class HomeActivityResultListener(private val activity: HomeActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        with(activity) {
            if (result.resultCode != android.app.Activity.RESULT_OK) {
                HomeActivity.showUpdateAvailable(this)
            }
        }
    }
}
