/*
 * Turns a tap on the appreciate control into an AppreciateUser event for the profile currently
 * held in state, passing the context along.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Context
import androidx.compose.runtime.State

internal class AppreciateUserClickAction(
    private val viewModel: HallOfFameViewModel,
    private val context: Context,
    private val state: State<HallOfFameState>
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvents(
            HallOfFameEvent.AppreciateUser(
                state.value.userDetails?.userData?.uuid.toString(), context
            )
        )
    }
}
