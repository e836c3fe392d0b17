/*
 * Works like the calories callback but for distance: the first data point's value is stored raw
 * and reported as a whole number.
 */
package level.game.stepCounter

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref

class StepDistanceCallback(
    private val distanceRef: Ref.ObjectRef<String>,
    private val manager: FitnessManager
) : (DataSet) -> Unit {

    override fun invoke(result: DataSet) {
        val totalDistance =
            result.dataPoints.firstOrNull()?.getValue(Field.FIELD_DISTANCE)?.toString() ?: "0"
        distanceRef.element = totalDistance
        // For example, "1520.4" is sent as "1520"; an empty result sends "0".
        manager.listener.onDistance(Math.round(distanceRef.element.toString().toFloat()).toString())
    }
}
