/*
 * Sets showSheet to true on each call; this class never sets it back to false.
 */
package gift.history.ui

import androidx.compose.runtime.MutableState

class SetTrueAction(
    private val showSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {showSheet.value = true}
}
