/*
 * Defers a QuantityOption call into a Composer-taking function object, capturing the option index,
 * the enabled flag and the change callback.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class IndicatorLambda(
    private val indicatorIndex: Int,
    private val enabled: Boolean,
    private val onIndexChange: (Int) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int?, Unit> {
    /**
     * Arguments go in QuantityOption's own order: flags before the Composer. The flags get their
     * lowest bit set, and p2 is discarded.
     */
    override fun invoke(p1: Composer?, p2: Int?) {
        QuantityOption(
            indicatorIndex,
            updateChangedFlags(changedFlags or 1),
            p1,
            onIndexChange,
            enabled,
        )
    }
}
