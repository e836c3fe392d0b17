/*
 * Composable slot that draws the given content when present and draws nothing when it is null.
 */
package gift.history.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class NullableContentHost(
    private val content: (@Composable () -> Unit)?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        content?.invoke()
    }
}
