/*
 * Completes the Google Fit read begun by DailyStepsFetcher: it reads the daily distance, combines
 * it with the values already in the shared holders and posts one DailyStepsData.
 */
package app.body

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import level.game.feature_body.domain.models.DailyStepsData

class StepsDistanceHandler(
    private val resultLiveData: MutableLiveData<DailyStepsData>,
    private val distanceHolder: FloatRef,
    private val stepCountHolder: IntRef,
    private val calorieHolder: IntRef,
    private val activeMinutesHolder: IntRef,
    private val heartRateHolder: LongRef,
    private val dateHolder: ObjectRef<String>
) : Function1<DataSet, Unit> {

    override operator fun invoke(dataSet: DataSet) {
        // The first data point's distance is used, or 0 when the set is empty.
        distanceHolder.element = dataSet.dataPoints.firstOrNull()
            ?.getValue(Field.FIELD_DISTANCE)
            ?.asFloat() ?: 0.0F

        val stepsData = DailyStepsData(
            stepCount = stepCountHolder.element,
            caloriesBurned = calorieHolder.element,
            distance = distanceHolder.element,
            moveDurationInMinutes = activeMinutesHolder.element,
            date = heartRateHolder.element,
            day = dateHolder.element
        )
        // postValue works from any thread; if several posts arrive before the main thread
        // dispatches, observers see only the last.
        resultLiveData.postValue(stepsData)
    }
}
