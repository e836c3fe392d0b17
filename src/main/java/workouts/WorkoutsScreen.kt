/*
 * Builds the workouts list screen inside a BoxWithConstraints scope. A transparent Scaffold has a
 * top bar showing the first workout's category beside a back button, and a LazyColumn of workout
 * cards as its body. The screen's max width and Android context, together with the list and the
 * navigation callbacks, go into WorkoutListContent, which creates each card.
 */
package workouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import level.game.model.ActivityResponseItem

/**
 * Opt-in is required because TopAppBar is experimental in Material3. workouts must be non-empty
 * because the title reads its first element.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxWithConstraintsScope.WorkoutsScreen(
    workouts: List<ActivityResponseItem>,
    onClickToNavigate: (String) -> Unit,
    onClickToNavigateSeries: (ActivityResponseItem) -> Unit,
    onBack: () -> Unit
) {
    // Available width, handed to every workout card
    val width = maxWidth
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // The transparent Scaffold container and list background let whatever lies behind the Box
        // show through.
        val bgColor = Color.Transparent

        // Only the Scaffold's top padding is applied to the list, and the navigation bar inset is
        // added separately. Cards sit 15 dp apart with 20 dp horizontal content padding. width is
        // passed as spacing, so a 360 dp wide box gives every card a corner radius of 360.
        Scaffold(
            containerColor = bgColor,
            topBar = {
                TopAppBar(
                    title = { CategoryTitleContent(workouts) },
                    modifier = Modifier.padding(start = 13.dp),
                    navigationIcon = { BackButtonContent(onBack) }
                )
            },
            content = { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .padding(top = paddingValues.calculateTopPadding())
                        .navigationBarsPadding()
                        .fillMaxWidth()
                        .background(bgColor),
                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = WorkoutListContent(
                        workouts,
                        onClickToNavigate,
                        onClickToNavigateSeries,
                        width,
                        context
                    )
                )
            }
        )
    }
}
