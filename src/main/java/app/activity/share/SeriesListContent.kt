/*
 * Wraps CategoryTabRow as a content lambda. The label list, the title and the click handler are
 * captured at construction, so every composition renders the same values, and showing different
 * values means building a new instance.
 */
package app.activity.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.UiComposable

/** Recompose entry that renders [CategoryTabRow] for the given items. */
class SeriesListContent(
    private val activities: List<String>,
    private val title: String,
    private val onItemClick: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER")
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @UiComposable
    override fun invoke(composer: Composer?, changed: Int) {
        CategoryTabRow(
            activities = activities,
            title = title,
            onItemClick = onItemClick,
        )
    }
}
