package level.game.compose_utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class KeyboardDismissFocusClearer(
    val isKeyboardHidden: Boolean,
    val keyboardController: FocusManager,
    val focusedState: MutableState<Boolean>
) {
    // Remembers that the keyboard was shown; once it is gone again, focus is cleared.
    fun clear() {
        // This flag is set from WindowInsets.isImeVisible, so true means the keyboard is on
        // screen.
        if (isKeyboardHidden) {
            focusedState.value = true
        } else if (focusedState.value) {
            // Runs only after the keyboard was seen open and is now closed, so focus that never
            // raised a keyboard stays put.
            keyboardController.clearFocus(false)
        }

    }

}
