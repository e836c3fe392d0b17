/*
 * Turns fitness history reads into LiveData objects that are returned empty and filled later from
 * task success listeners. Each read uses the account obtained for fitnessOptions at the time of
 * the call. The daily path nests its reads, so each starts only after the previous one succeeds;
 * it keeps partial totals in Ref holders and hands them to DailyStepsFetcher to finish. The weekly
 * path issues one aggregated request and maps its day buckets in order. A data set with no points
 * becomes zero rather than null.
 */
package app.body

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.repository.StepsSource
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import level.game.feature_body.domain.models.DailyStepsData
import level.game.feature_body.domain.models.WeeklyStepsData

/**
 * Reads steps, calories, move minutes and distance from Google Fit for the signed-in account.
 * Each observe call starts a new read and publishes once; a failed read publishes nothing.
 */
class GoogleFitStepsRepository(private val fitnessOptions: FitnessOptions) : StepsSource {

    /**
     * Resolved again on every observe call, so each read uses the account matching these options
     * at that moment.
     */
    fun getAccount(context: Context): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    /**
     * Today's totals: steps, then calories, then move minutes, after which DailyStepsFetcher reads
     * the distance and publishes.
     */
    override fun observeDailySteps(context: Context): MutableLiveData<DailyStepsData> {
        // A fresh LiveData per call, so observers of an earlier call never receive this read's
        // values.
        val result = MutableLiveData<DailyStepsData>()
        val today = LocalDate.now()
        // These are shared holders rather than locals: DailyStepsFetcher receives the same objects
        // and sees what the listeners wrote. distance and moveMinutes are passed still at zero.
        val steps = IntRef()
        val calories = IntRef()
        val moveMinutes = IntRef()
        val distance = FloatRef()
        // dayStart is local midnight in the system zone as epoch milliseconds. dayName is the
        // short weekday in the default locale, for example "Mon" in English.
        val dayStart = LongRef().apply { element = startMillis(today) }
        val dayName = ObjectRef<String>().apply { element = dayLabel(today) }
        val history = Fitness.getHistoryClient(context, getAccount(context))
        // firstValue reads only the first data point; an empty daily set gives 0 steps.
        history.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA).addOnSuccessListener { stepSet ->
            steps.element = stepSet.firstValue(Field.FIELD_STEPS)?.asInt() ?: 0
            history.readDailyTotal(DataType.TYPE_CALORIES_EXPENDED).addOnSuccessListener { calorieSet ->
                calories.element = calorieSet.firstValue(Field.FIELD_CALORIES)?.asFloat()?.toInt() ?: 0
                // Built only once steps and calories are set, so it sees both. Here this is the
                // repository, since the lambdas have no receiver.
                val fetcher = DailyStepsFetcher(
                    context, result, distance, moveMinutes, steps, calories, dayStart, dayName, this
                )
                // The move-minutes set is passed straight to the fetcher, which is invoked like a
                // function.
                history.readDailyTotal(DataType.TYPE_MOVE_MINUTES).addOnSuccessListener { fetcher(it) }
            }
        }
        return result
    }

    /**
     * The last seven days including today, oldest first, one aggregate bucket per day.
     */
    override fun observeWeeklySteps(context: Context): MutableLiveData<WeeklyStepsData> {
        val result = MutableLiveData<WeeklyStepsData>()
        // minusDays(6) plus today gives seven days. On a Sunday, for example, the range starts at
        // the previous Monday's midnight and ends now.
        val firstDay = LocalDate.now().minusDays(6)
        val request = DataReadRequest.Builder()
            .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
            .aggregate(DataType.TYPE_CALORIES_EXPENDED)
            .aggregate(DataType.TYPE_MOVE_MINUTES)
            .aggregate(DataType.TYPE_DISTANCE_DELTA)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startMillis(firstDay), System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .build()
        // Each bucket's index is taken as the day offset from firstDay, so bucket 0 is firstDay
        // and bucket 6 is today. Calories are truncated by toInt, so 123.9 becomes 123.
        Fitness.getHistoryClient(context, getAccount(context)).readData(request).addOnSuccessListener { response ->
            val days = response.buckets.mapIndexed { index, bucket ->
                val day = firstDay.plusDays(index.toLong())
                DailyStepsData(
                    stepCount = bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA)
                        ?.firstValue(Field.FIELD_STEPS)?.asInt() ?: 0,
                    caloriesBurned = bucket.getDataSet(DataType.AGGREGATE_CALORIES_EXPENDED)
                        ?.firstValue(Field.FIELD_CALORIES)?.asFloat()?.toInt() ?: 0,
                    distance = bucket.getDataSet(DataType.AGGREGATE_DISTANCE_DELTA)
                        ?.firstValue(Field.FIELD_DISTANCE)?.asFloat() ?: 0f,
                    moveDurationInMinutes = bucket.getDataSet(DataType.AGGREGATE_MOVE_MINUTES)
                        ?.firstValue(Field.FIELD_DURATION)?.asInt() ?: 0,
                    date = startMillis(day),
                    day = dayLabel(day)
                )
            }
            // postValue can be called from any thread; observers receive the value on the main
            // thread.
            result.postValue(WeeklyStepsData(days))
        }
        return result
    }

    /**
     * Null when the set has no data points; each caller falls back to 0.
     */
    private fun DataSet.firstValue(field: Field) = dataPoints.firstOrNull()?.getValue(field)

    /**
     * Converts a date to local midnight in the system default zone, in epoch milliseconds.
     */
    private fun startMillis(day: LocalDate): Long =
        day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * The label depends on Locale.getDefault(), so the same day reads differently under other
     * locales.
     */
    private fun dayLabel(day: LocalDate): String =
        day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
}
