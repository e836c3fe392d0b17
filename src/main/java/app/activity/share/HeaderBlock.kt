/*
 * Wraps CloudGuyBackground as a Function2<Composer?, Int, Unit>, so it can be passed where a
 * composable content lambda is expected; invoking it just composes that background.
 */
package app.activity.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.UiComposable

/** Recompose entry that renders [CloudGuyBackground]. */
class HeaderBlock(
    @Suppress("UNUSED_PARAMETER")
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @UiComposable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        CloudGuyBackground()
    }
}
