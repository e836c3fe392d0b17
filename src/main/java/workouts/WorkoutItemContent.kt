/*
 * Renders the workout card for one list position at full width and 120 dp tall. It wires the
 * navigate, series and payment callbacks, turns the select callback into a no-op, and uses the
 * spacing value as the card's corner radius.
 */
package workouts

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.activity.share.WorkoutCard
import level.game.compose_utils.NoOpAction
import level.game.model.ActivityResponseItem

@Composable
fun LazyItemScope.WorkoutItemContent(
    index: Int,
    items: List<ActivityResponseItem>,
    onClickToNavigate: (String) -> Unit,
    onClickToNavigateSeries: (ActivityResponseItem) -> Unit,
    spacing: Dp,
    context: Context
) {
    // index must lie within items. The adapters are remembered keyed on their callbacks, so a new
    // one appears only when the caller passes a different lambda. spacing.value is the raw Dp
    // number, so a spacing of 360.dp gives a cornerRadius of 360f.
    WorkoutCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        activity = items[index],
        false,
        onClickToSelect = NoOpAction,
        onClickToNavigate = remember(onClickToNavigate) { StringCallbackAdapter(onClickToNavigate) },
        onClickToNavigateSeries = remember(onClickToNavigateSeries) { ItemCallbackAdapter(onClickToNavigateSeries) },
        goToPaymentPage = OpenPaymentPageAction(context),
        cornerRadius = spacing.value
    )
}
