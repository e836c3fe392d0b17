/*
 * Runs as the first stage of a two-step Google Fit read: it stores the incoming data set's
 * duration, then requests the daily distance total. The shared Ref holders carry values between
 * the stages, and StepsDistanceHandler posts the combined result when the distance read succeeds.
 */
package app.body

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import level.game.feature_body.domain.models.DailyStepsData

class DailyStepsFetcher(
    private val context: Context,
    private val resultLiveData: MutableLiveData<DailyStepsData>,
    private val distanceHolder: FloatRef,
    private val durationHolder: IntRef,
    private val stepCountHolder: IntRef,
    private val calorieHolder: IntRef,
    private val activeMinutesHolder: LongRef,
    private val dateHolder: ObjectRef<String>,
    private val repo: GoogleFitStepsRepository
) : Function1<DataSet, Unit> {

    override operator fun invoke(dataSet: DataSet) {
        // The first data point's duration is used, or 0 when the set is empty or the field is
        // absent.
        durationHolder.element = dataSet.dataPoints.firstOrNull()
            ?.getValue(Field.FIELD_DURATION)?.asInt() ?: 0

        val historyClient = Fitness.getHistoryClient(context, repo.getAccount(context))
        val distanceTotal = historyClient.readDailyTotal(DataType.TYPE_DISTANCE_DELTA)

        // Arguments are positional: durationHolder fills the handler's activeMinutesHolder
        // parameter, which becomes moveDurationInMinutes.
        val distanceHandler = StepsDistanceHandler(
            resultLiveData,
            distanceHolder,
            stepCountHolder,
            calorieHolder,
            durationHolder,
            activeMinutesHolder,
            dateHolder
        )
        // The failure listener does nothing, so on failure nothing is posted and resultLiveData
        // keeps its last value.
        distanceTotal.addOnSuccessListener(distanceHandler).addOnFailureListener { }
    }
}
