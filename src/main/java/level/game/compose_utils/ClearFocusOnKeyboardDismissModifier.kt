/*
 * Clears focus once the soft keyboard closes after opening during the current focus.
 * FocusChangeHandler tracks focus in focusedState and resets pendingClear when focus is gained.
 * While focused, an effect keyed on keyboard visibility runs KeyboardDismissFocusClearer. It sets
 * pendingClear when the keyboard shows and calls clearFocus(false) once the keyboard hides.
 */
package level.game.compose_utils

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager

object ClearFocusOnKeyboardDismissModifier {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val focusedState = remember { mutableStateOf(false) }
        val pendingClear = remember { mutableStateOf(false) }

        if (focusedState.value) {
            // isKeyboardHidden holds isImeVisible, so it is true while the keyboard is shown.
            val isKeyboardHidden = WindowInsets.isImeVisible
            val keyboardController = LocalFocusManager.current
            LaunchedEffect(isKeyboardHidden) {
                KeyboardDismissFocusClearer(isKeyboardHidden, keyboardController, pendingClear).clear()
            }
        }

        val focusChangeHandler = remember(focusedState, pendingClear) {
            FocusChangeHandler(focusedState, pendingClear)
        }
        return modifier.onFocusChanged(focusChangeHandler)
    }

}
