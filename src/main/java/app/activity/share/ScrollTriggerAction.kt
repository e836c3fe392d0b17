package app.activity.share

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls [state] to item 5 in [scope] once `listState.b.f` exceeds 3. */
class ScrollTriggerAction(
    private val listState: f3.z_2,
    private val scope: CoroutineScope,
    private val state: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        // Scrolls only when the value is above 3; a value of 3 or less does nothing.
        if (listState.b.f > 3) {
            // The scroll runs asynchronously in the given scope, so invoke returns before it
            // finishes.
            scope.launch {
                state.animateScrollToItem(5)
            }
        }
    }
}
