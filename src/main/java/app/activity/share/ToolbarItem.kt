/*
 * Adds one lazy-list item that draws WorkoutHeader, mapping the caller's callbacks onto the
 * header's actions.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import feature.state.BodyScreenState

// --- Share common composable blocks ---

fun LazyListScope.ToolbarItem(
    bodyScreenState: BodyScreenState?,
    onBack: () -> Unit,
    onTextChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    textFieldActionPaddingBottom: Float,
    headerStatusExpanded: MutableState<Boolean>,
    onExpandChange: () -> Unit,
    onFocusedChange:() -> Unit,
){
    item {
        // A null state falls back to a default BodyScreenState. See-all only ever sets
        // headerStatusExpanded to true, and favorites and downloads clicks go to onExpandChange
        // and onFocusedChange.
        WorkoutHeader(state=bodyScreenState ?: BodyScreenState(),
            onBackClick = onBack,
            onCategoryClick = onTextChange,
            onSearchClick = onSearchClick,
            height = textFieldActionPaddingBottom.dp,
            onSeeAllClick = { headerStatusExpanded.value = true },
            onFavoritesClick = onExpandChange,
            onDownloadsClick = onFocusedChange
        )
    }
}
