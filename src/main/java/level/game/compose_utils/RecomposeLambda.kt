/*
 * Composer callback that calls IconLabel again with the stored size and label. It passes
 * changedBits with the lowest bit set through updateChangedFlags and ignores the incoming Int.
 */
package level.game.compose_utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RecomposeLambda(val size: Int, val label: String, val changedBits: Int) :
    kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        IconLabel(size, label, p1, updateChangedFlags(changedBits or 1))
    }

}
