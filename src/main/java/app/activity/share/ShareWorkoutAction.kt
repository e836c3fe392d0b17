/*
 * Records an "Activity Share" click for the Workout Details screen. It then calls shareContent
 * with the context, the activity, the literal "Body", the value 1, the item's category, the user
 * id and the item id as text.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import feature.state.WorkoutDetailsScreenState
import app.alerts.shareContent
import level.game.compose_utils.trackButtonClick
import level.game.model.ActivityResponseItem

class ShareWorkoutAction(
    val it1: Context,
    val it2: AppCompatActivity,
    val item: ActivityResponseItem,
    val state: WorkoutDetailsScreenState
) : () -> Unit {
    override fun invoke() {
        trackButtonClick("Activity Share", "Workout Details", "")
        shareContent(
            it1,
            it2,
            "Body",
            1,
            item.category,
            state.userId,
            item.id.toString()
        )
    }
}
