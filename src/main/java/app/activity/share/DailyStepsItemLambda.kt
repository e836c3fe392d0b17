/*
 * Returns row content that reads steps at the row position and draws a card only for a positive
 * step count; other rows stay empty.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import level.game.feature_body.domain.models.DailyStepsData

fun DailyStepsItemLambda(
    index: Int,
    changed: Int,
    steps: List<DailyStepsData>
): @Composable LazyItemScope.(Int) -> Unit = { position ->
    val data = steps[position]
    if (data.stepCount > 0) {
        DailyStepsCard(index, data)
    }
}
