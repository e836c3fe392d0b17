/*
 * Reads the step count of the first data point, stores it in steps and passes it to the listener;
 * an empty data set reports 0.
 */
package level.game.stepCounter

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref

class StepCountCallback(
    private val steps:Ref.IntRef,
    private val manager: FitnessManager
) : (DataSet) -> Unit {

    override fun invoke(result: DataSet) {
        val totalSteps = result.dataPoints.firstOrNull()?.getValue(Field.FIELD_STEPS)?.asInt() ?: 0
        steps.element=totalSteps
        manager.listener.onSteps(steps.element)
    }
}
