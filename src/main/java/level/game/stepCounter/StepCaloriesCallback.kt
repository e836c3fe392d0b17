/*
 * Takes the calories of the first data point in a Google Fit result, stores the raw text in
 * caloriesRef and reports it rounded.
 */
package level.game.stepCounter

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref

class StepCaloriesCallback(
    private val caloriesRef: Ref.ObjectRef<String>,
    private val manager: FitnessManager
) : (DataSet) -> Unit {

    override fun invoke(result: DataSet) {
        val totalCalories =
            result.dataPoints.firstOrNull()?.getValue(Field.FIELD_CALORIES)?.toString() ?: "0"
        caloriesRef.element = totalCalories
        // For example, "123.6" is rounded to 124 and sent as "124"; an empty result sends "0".
        manager.listener.onCalories(Math.round(caloriesRef.element.toString().toFloat()).toString())
    }
}
