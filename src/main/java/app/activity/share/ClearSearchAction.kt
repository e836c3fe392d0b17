package app.activity.share

import androidx.compose.ui.focus.FocusManager

/**
 * Leaves the search: runs [onDismiss], clears focus and empties the search text.
 */
internal class ClearSearchAction(
    private val onDismiss: () -> Unit,
    private val focusManager: FocusManager,
    private val onSearchTextChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The order matters: the dismiss callback runs before focus and text are cleared, so it
        // still sees the old search text.
        onDismiss()
        // Passing false clears focus without forcing it, which lets a focused child keep focus if
        // it refuses to give it up.
        focusManager.clearFocus(false)
        onSearchTextChanged("")
    }
}
