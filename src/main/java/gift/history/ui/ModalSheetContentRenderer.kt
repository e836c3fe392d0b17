package gift.history.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import p1.h4_2
import vr.f0_2

/**
 * Sheet body that builds the launch handler from scope, sheet state and the visibility flag.
 */
class ModalSheetContentRenderer(
    private val scope: f0_2,
    private val sheetState: h4_2,
    private val showSheet: MutableState<Boolean>
) : Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        // The handler is rebuilt on every invocation, not remembered.
        GiftStepsSheet(
            state = LaunchGiftCoroutine(
                scope = scope,
                state = sheetState,
                show = showSheet
            )
        )
    }
}
