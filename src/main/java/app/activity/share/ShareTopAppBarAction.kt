/*
 * Supplies the share action for a top app bar row. While item is null, it shows a tinted 23 dp
 * share icon whose scaled click runs a ShareWorkoutAction built from the context, activity, item2
 * and screen state. item only decides visibility, while item2 is what gets shared.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import feature.state.WorkoutDetailsScreenState
import level.game.R
import level.game.compose_utils.clickableWithScale
import level.game.model.ActivityResponseItem

class ShareTopAppBarAction(
    val item: ActivityResponseItem?,
    val it1: Context,
    val it2: AppCompatActivity,
    val item2: ActivityResponseItem,
    val state: WorkoutDetailsScreenState
) {
    @Composable
    operator fun RowScope.invoke() {
        // The share icon is only shown while no item is set
        if (item == null) {
            // The row adds 20 dp of end padding and centers its content vertically. With a single
            // icon, the 10 dp spacing never takes effect.
            Row(
                modifier = Modifier.padding(end = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_activity_share),
                    contentDescription = "share_workout",
                    modifier = Modifier
                        .size(23.dp)
                        .clickableWithScale(onClick = ShareWorkoutAction(it1, it2, item2, state)),
                    tint = colorResource(id = R.color.homeContent)
                )
            }
        }
    }
}
