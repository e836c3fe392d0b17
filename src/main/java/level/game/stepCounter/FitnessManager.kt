/*
 * Holds the Google Fit options for reading cumulative step counts, and the listener that the step
 * callbacks notify with steps, distance, calories and duration.
 */
package level.game.stepCounter

import android.content.Context
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

class FitnessManager(activity: StepsTrackingActivity) {

    /**
     * Must be assigned before any callback runs, or accessing it throws.
     */
    lateinit var listener: FitnessListener

    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
        .build()

    private val context: Context = activity

    interface FitnessListener {
        fun onSteps(total:Int)
        fun onDistance(totalDistance:String)
        fun onCalories(totalCalories: String)
        fun onDuration(totalDuration: String)
    }

}
