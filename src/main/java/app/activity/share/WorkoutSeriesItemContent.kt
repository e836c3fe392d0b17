/*
 * Returns a lazy-list item lambda that draws the workout at the given index of workoutSeries as a
 * WorkoutCard. Each card is 40 dp narrower than containerWidth and 120 dp tall. screenWidth picks
 * the branch and is also handed to the card.
 */
package app.activity.share

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import level.game.model.ActivityResponseItem
import level.game.model.workout.NewWorkoutAllResponseItem

/**
 * Item content for one workout of a series; wide screens use a different card layout.
 */
internal fun WorkoutSeriesItemContent(
    screenWidth: Float,
    containerWidth: Float,
    goToPaymentPage: () -> Unit,
    navigateToWorkoutDetails: (String) -> Unit,
    navigateToWorkoutSeries: (ActivityResponseItem) -> Unit,
    workoutSeries: NewWorkoutAllResponseItem
): @Composable LazyItemScope.(Int) -> Unit = {
    if (screenWidth > 400f) {
        // For example, a containerWidth of 360 gives a 320 dp card. The index must lie within
        // workouts, or the lookup throws.
        WorkoutCard(
            Modifier
                .width((containerWidth - 40).dp)
                .height(120.dp),
            workoutSeries.workouts[it],
            false,
            {},
            navigateToWorkoutDetails,
            navigateToWorkoutSeries,
            goToPaymentPage,
            screenWidth
        )
    } else {
        // Used when screenWidth is 400 or less. It passes false and a no-op lambda as
        // WorkoutCard's third and fourth arguments.
        WorkoutCard(
            Modifier
                .width((containerWidth - 40).dp)
                .height(120.dp),
            workoutSeries.workouts[it],
            false,
            {},
            navigateToWorkoutDetails,
            navigateToWorkoutSeries,
            goToPaymentPage,
            screenWidth
        )
    }
}
