/*
 * Launches StepWeeklyDetailsActvity carrying the weekly step data and the step target, both taken
 * from the step counter state.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.State
import feature.state.StepsCounterState

class OpenWeeklyDetailsAction(
    private val activity: StepCounterActivity,
    private val state: State<StepsCounterState>
) : () -> Unit {
    override fun invoke() {
        // The state is read through state.value only when the action is invoked, so the intent
        // carries the latest values rather than those present when the action was built.
        state.run {
            activity.run {
                Intent(activity, StepWeeklyDetailsActvity::class.java).apply {
                    putExtras(
                        Bundle().apply {
                            // WeeklyStepsData goes through putSerializable, so it must stay
                            // Serializable for this call to compile.
                            putSerializable("weekly_data", state.value.weeklyStepsData)
                        }
                    )
                    putExtra("target_steps", state.value.targetSteps)
                }.also {
                    startActivity(it)
                }
            }
        }
    }

}
