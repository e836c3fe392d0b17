package app.activity.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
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
    // The header is a single list item, so it scrolls away with the content.
    item {
        HomeContent(state=bodyScreenState,
            onBackClick = onBack,
            onSearchTextChange = onTextChange,
            onSearchClick = onSearchClick,
            textFieldActionPaddingBottom = textFieldActionPaddingBottom,
            headerStatusExpanded = { headerStatusExpanded.value },
            onExpandChange = onExpandChange,
            onFocusedChange = onFocusedChange
        )
    }
}
