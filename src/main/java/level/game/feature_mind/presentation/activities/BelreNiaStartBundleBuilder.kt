package level.game.feature_mind.presentation.activities

import android.os.Bundle
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState

// This builds the Bundle that will be passed into BelreNiaStartActivity
class BelreNiaStartBundleBuilder(
    private val imFrom: String,
    private val activityListItemState: androidx.compose.runtime.State<BelreniaDetailsState>
) : Function1<Bundle, Unit> {

    /**
     * The belrenia is read from the state only when the bundle is built, so it reflects the
     * latest value at launch time.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", imFrom)
        bundle.putSerializable("activityListItem", activityListItemState.value.currentBelrenia)
    }
}
