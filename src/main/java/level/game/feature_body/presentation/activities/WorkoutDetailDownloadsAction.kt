/*
 * Leaves workout detail for the downloads list, starting it first and then finishing the detail
 * activity so back does not return there.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import level.game.view.activity.myData.MyDownloadsActivity

internal class WorkoutDetailDownloadsAction(
    private val activity: WorkoutDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, MyDownloadsActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
