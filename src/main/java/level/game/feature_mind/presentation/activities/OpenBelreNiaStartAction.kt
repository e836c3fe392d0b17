package level.game.feature_mind.presentation.activities

import androidx.compose.runtime.State
import level.game.view.activity.belreNia.BelreNiaStartActivity
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState
import app.alerts.openActivity

class OpenBelreNiaStartAction(
    private val activity: BelreniaDetailsActivity,
    private val imFrom: String,
    private val activityListItemState: State<BelreniaDetailsState>
) : Function0<Unit> {

    /**
     * The state object itself is passed to the builder, so the belrenia sent is the one current
     * at tap time, not when this action was created.
     */
    override operator fun invoke() {
        // Starts the activity with the extras filled in by the builder
        openActivity(
            activity,
            BelreNiaStartActivity::class.java,
            BelreNiaStartBundleBuilder(imFrom, activityListItemState)
        )
    }

}
