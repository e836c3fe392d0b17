/*
 * Shows a full-screen workout list and turns its clicks into screen changes started from the
 * hosting SeeAllActivity. A plain workout click opens WorkoutDetailActivity with only the workout
 * id. A series click opens WorkoutSeriesDetailActivity with the whole item put in a bundle. Both
 * intents carry imFrom set to SeeAllActivity, and back finishes the host.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.ArrayList
import level.game.model.ActivityResponseItem
import workouts.WorkoutsScreen

/**
 * The item goes in through putSerializable, so ActivityResponseItem has to be Serializable for
 * this call to compile.
 */
@Composable
fun SeeAllActivityScreen(
    list: ArrayList<ActivityResponseItem>,
    seeAllActivity: SeeAllActivity
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The passed activity is the intent context, and it also starts and finishes the screens.
        WorkoutsScreen(list,
            onClickToNavigate = { activityId: String ->
                val intent = Intent(
                    seeAllActivity,
                    WorkoutDetailActivity::class.java
                )
                intent.putExtra("imFrom", "SeeAllActivity")
                intent.putExtra("activityId", activityId)
                seeAllActivity.startActivity(intent)
            },
            onClickToNavigateSeries = { data: ActivityResponseItem ->
                val intent = Intent(
                    seeAllActivity, WorkoutSeriesDetailActivity::class.java
                )
                val bundle = Bundle()
                bundle.putSerializable("ActivityResponseItem", data)
                intent.putExtras(bundle)
                intent.putExtra("imFrom", "SeeAllActivity")
                seeAllActivity.startActivity(intent)
            }, onBack = {
                seeAllActivity.finish()
            })
    }
}
