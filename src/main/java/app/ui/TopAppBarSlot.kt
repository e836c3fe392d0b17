/*
 * Wraps a RowScope content lambda, skipping it when the scope is unchanged and the composer allows
 * skipping, and otherwise calling it.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TopAppBarSlot(
    val content: Function3<RowScope, Composer, Int, Unit>?,
    val flags: Int
): Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Work out whether the receiver scope changed unless the caller already knows
        if ((dirty and 0b1110) == 0) {
            // Bits 1 to 3 hold the scope's state: 4 means changed and 2 means unchanged.
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // For example, changed = 16 with an unchanged scope gives dirty = 18, so a skipping
        // composer jumps to the group end.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes the scope bits on unchanged and moves bits 19 to 21 of flags into bits 4 to
            // 6.
            this.content?.invoke(scope, composer, (dirty and 0b1110) or ((this.flags shr 15) and 0b1110000))
        }
    }
}
