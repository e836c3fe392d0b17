/*
 * Wires up the details screen: it reads the latest state value, builds callbacks for finishing,
 * adding and removing favorites and opening the start activity, and passes them to the shared
 * screen composable.
 */
package level.game.feature_mind.presentation.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel
import app.activity.share.BelreniaScreen as BreathworkDetailsScreen
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState

@Composable
fun BelreniaDetailsBody(
    activity: BelreniaDetailsActivity,
    imFrom: String,
    activityListItemState: State<BelreniaDetailsState>,
    viewModel: BelreniaViewModel
) {
    val activityListItem = activityListItemState.value
    val finishActivity = remember(activity) { FinishActivityAction(activity) }
    val startBelrenia = BelreniaViewModelStartHandler(viewModel)
    val resumeBelrenia = BelreniaViewModelResumeHandler(viewModel)
    // Keyed on the State object rather than its value, so the action survives state changes and
    // reads the current belrenia only when tapped.
    val startActivity = remember(activity, imFrom, activityListItemState) {
        OpenBelreNiaStartAction(activity, imFrom, activityListItemState)
    }

    BreathworkDetailsScreen(
        activityListItem,
        finishActivity,
        activity,
        startBelrenia,
        resumeBelrenia,
        startActivity
    )
}
