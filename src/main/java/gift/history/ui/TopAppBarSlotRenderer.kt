/*
 * Row slot that runs the optional actions content inside the given RowScope, or draws nothing when
 * actions is null.
 */
package gift.history.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class TopAppBarSlotRenderer(
    private val actions: (@Composable RowScope.() -> Unit)?
) : Function3<RowScope, Composer?, Int, Unit> {
    /**
     * The safe cast also yields null when actions is not a three-argument function, so the slot
     * then stays empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: RowScope,
        p2: Composer?,
        p3: Int
    ) {
        (actions as? Function3<RowScope, Composer?, Int, Unit>)?.invoke(p1, p2, p3)
    }
}
