/*
 * Copies isFocused into focusState only when it changes, and clears pendingClear on each gain of
 * focus, so every focus session needs its own keyboard opening.
 */
package level.game.compose_utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(val focusState: MutableState<Boolean>, val pendingClear: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (focusState.value != it.isFocused) {
            focusState.value = it.isFocused
            if (focusState.value) {
                pendingClear.value = false
            }

        }

    }

}
