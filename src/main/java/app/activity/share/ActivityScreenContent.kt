/*
 * Draws a Material 3 top app bar with an empty title and no actions, whose only control is a back
 * arrow that calls onBack. The bar's background comes from containerColor, and scrollBehavior ties
 * its collapse or colour change to a scrolling list.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import level.game.model.ActivityResponseItem
import feature.state.WorkoutDetailsScreenState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityScreenContent(
    scrollBehavior: TopAppBarScrollBehavior,
    containerColor: State<Color>,
    onBack: () -> Unit,
    index: Int,
    item: ActivityResponseItem,
    context: Context,
    activity: AppCompatActivity,
    secondaryItem: ActivityResponseItem,
    callbacks: WorkoutDetailsScreenState
) {
    // Reading containerColor.value inside the composable subscribes it to that State, so the bar
    // recomposes and recolours whenever the caller updates the colour.
    TopAppBar(
        title = { },
        modifier = Modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = { },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor.value),
        scrollBehavior = scrollBehavior
    )
}
