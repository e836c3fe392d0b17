/*
 * Reads the duration of the first data point into durationRef and forwards that text unchanged,
 * unlike calories and distance, which are rounded; an empty result gives "0".
 */
package level.game.stepCounter

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref

class StepDurationCallback(
    private val durationRef: Ref.ObjectRef<String>,
    private val manager: FitnessManager
) : (DataSet) -> Unit {

    override fun invoke(result: DataSet) {
        val totalDuration =
            result.dataPoints.firstOrNull()?.getValue(Field.FIELD_DURATION)?.toString() ?: "0"
        durationRef.element = totalDuration
        manager.listener.onDuration(durationRef.element)
    }
}
