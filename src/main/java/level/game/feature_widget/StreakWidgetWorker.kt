/*
 * Refreshes the streak widget from the network. StreakWidgetWorker, scheduled every 16 minutes,
 * calls fetchStreakData. That function takes the first logged-in user's uuid, asks WidgetService
 * for streak data and, on success, passes it to buildStreakGlance. buildStreakGlance picks one
 * StreakCard (image, title, optional gradient) from the streak count, the completed-dates map, a
 * recovery flag and the hour of day. It then turns the card's image into a content Uri with
 * getImageUrl, stores the card for every placed widget and redraws them all. Both top-level
 * functions lazily create the shared SharePreferenceManager singleton before using it.
 */
package level.game.feature_widget

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.widget.WidgetService
import java.util.concurrent.TimeUnit
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll

import widget.streak.StreakData as StreakCard

import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest

import com.google.protobuf.InvalidProtocolBufferException

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import level.game.R
import level.game.session.SharePreferenceManager
import level.game.model.onboarding.User

import app.data.model.ApiHost
import app.data.model.ResourceStatus as Status
import app.alerts.AppConstants as PreferenceKeys
import app.datastore.StreakWidgetStore

/**
 * Needs a WidgetService in its constructor, so it can only be built by a WorkerFactory that
 * supplies one.
 */
class StreakWidgetWorker(
    private val context: Context,
    params: WorkerParameters,
    private val commonRepo: WidgetService) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Any Exception from the refresh is logged and reported as failure rather than escaping.
        // This covers network errors, a missing preferences instance and a failed image download.
        return try {
            fetchStreakData(context, commonRepo)
            Result.success()
        } catch (e: Exception) {
            Log.d("StreakWidgetWorker", "doWork: ${e.message}")
            Result.failure()
        }
    }
    companion object Scheduler {

        /**
         * Enqueued under the unique name StreakWidgetWorker with UPDATE, so calling this again
         * updates the existing periodic request instead of adding a second one. The work runs only
         * on a connected network, and 16 minutes is above WorkManager's 15-minute minimum period.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "StreakWidgetWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<StreakWidgetWorker>(16, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            )
        }
    }
}


internal suspend fun fetchStreakData(
    context: Context,
    widgetService: WidgetService
) {

    try {
        // If the constructor throws InvalidProtocolBufferException, instance stays null and the !!
        // below throws NullPointerException, which doWork reports as failure.
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context)
        }
    } catch (e: InvalidProtocolBufferException) {
        // stored preferences could not be parsed; instance stays unset
    }
    val sharedPreferences = SharePreferenceManager.instance!!
    val listofWidgetUser: List<User>? = sharedPreferences.getUserLogin()
    // Only the first stored user counts. A null list or a null uuid becomes the literal text null
    // through toString and is sent as userId. An empty list makes get(0) throw.
    val widgetUsers = listofWidgetUser?.get(0)?.uuid.toString()



    // IDs of every placed StreakWidget, read before the network call; with none, the state loop
    // later does nothing.
    val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(StreakWidget::class.java)
    val currentDate = Calendar.getInstance().time
    // Builds the two yyyy/MM/dd keys used to look up the dates map: today and two calendar days
    // back. Calendar.add carries across month and year, so on the first day of a month the second
    // key falls in the previous month.
    val dateToSearchFor = Calendar.getInstance()
    dateToSearchFor.add(Calendar.DAY_OF_MONTH, -2)
    val formattedDate = SimpleDateFormat(
        "yyyy/MM/dd",
        Locale.getDefault()
    ).format(currentDate)
    val dayBeforeYesterday = SimpleDateFormat(
        "yyyy/MM/dd",
        Locale.getDefault()
    ).format(dateToSearchFor.time)
    // Only Status.SUCCESS changes the widget; any other status just logs, and every widget keeps
    // its stored card.
    val response = widgetService.fetchWidgetData(userId = widgetUsers)
    Log.d("StreakWidgetWorker", "fetchStreakData: ${response.status}")
    if (response.status == Status.SUCCESS) {
        // data is assumed non-null on success. currentStreak is turned into a String so
        // buildStreakGlance can compare it with "0". Today's key is passed as date and the
        // two-days-back key as currentDate. The call runs on Dispatchers.IO, where the image
        // download and the file lookup happen.
        withContext(Dispatchers.IO) {
            buildStreakGlance(
                response.data!!.currentStreak.toString(),
                formattedDate,
                response.data.recoveries,
                dayBeforeYesterday,
                response.data.dates,
                glanceIds,
                context
            )
        }

    }


}

internal suspend fun buildStreakGlance(
    streak: String,
    date: String,
    recoveries: Int,
    currentDate: String,
    dates: Map<String, Boolean>,
    glanceIds: List<GlanceId>,
    context: Context
) {

    // update streak widget

    try {
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context)
        }
    } catch (e: InvalidProtocolBufferException) {
        // stored preferences could not be parsed; instance stays unset
    }
    // The stored flag must be exactly true (null counts as false), and at least one recovery must
    // remain.
    val isStreakAvailableForRecovery: Boolean =
        SharePreferenceManager.instance!!.getBooleanValue(
            PreferenceKeys.streakRecoveryAvailableKey
        ) == true && recoveries > 0

    // A date missing from the map counts as not completed. isStreakCompletedYesterday looks up
    // whatever key the caller passed as currentDate, which fetchStreakData sets to two days back.
    val isStreakCompleted = dates[date] ?: false
    val isStreakCompletedYesterday = dates[currentDate] ?: false
    lateinit var streakCard: StreakCard

    // Two-digit hour of the day, 00 to 23, parsed with toInt in each branch below.
    val currentTime = Calendar.getInstance(Locale.getDefault()).time
    val formatter = SimpleDateFormat(
        "HH",
        Locale.getDefault()
    )
    val currentHour = formatter.format(currentTime)

    // The branches are checked in order. A completed day wins whatever the streak is. For streak
    // "0", recovery beats the currentDate check, which beats the random reminder. Any other streak
    // picks a card by hour. Example: streak "0", flag true, recoveries 2 and today not completed
    // give the Redeem Streak card.
    if (isStreakCompleted) {
        val streakAchievements = listOf(
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-2.png",
                context.getString(R.string.streakCompletedWidget1)
            ),
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-7.png",
                context.getString(R.string.streakCompletedWidget2)
            ),
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-6.png",
                context.getString(R.string.streakCompletedWidget3)
            )
        )
        // random() draws one of the three cards on every run, so consecutive refreshes can show
        // different cards.
        streakCard = streakAchievements.random()
    } else if (streak == "0" && isStreakAvailableForRecovery) {
        streakCard = StreakCard(
            streak,
            "https://v3.cdn.level.game/widget_images/Just+got+streak-3.png",
            "Redeem Streak",
            Color(0xFFF20C78).toArgb()
        )
    } else if (streak == "0" && isStreakCompletedYesterday) {
        streakCard = StreakCard(
            streak,
            "https://v3.cdn.level.game/widget_images/Just+got+streak-4.png",
            context.getString(R.string.streakWidget14)
        )
    } else if (streak == "0") {
        // Reminder Messages (0 streak, not yet completed)
        val reminderMessages = listOf(
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-1.png",
                context.getString(R.string.streakWidget4)
            ),
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-9.png",
                context.getString(R.string.streakWidget5)
            ),
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-12.png",
                context.getString(R.string.streakWidget6)
            ),
            StreakCard(
                streak,
                "https://v3.cdn.level.game/widget_images/Just+got+streak-10.png",
                context.getString(R.string.streakWidget7)
            )
        )
        streakCard = reminderMessages.random()
    } else {
        // Content chosen by the current hour of the day
        when {
            currentHour.toInt() in (0..4) -> { // 12 AM - 4 AM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-2.png",
                    "Self-care for you"
                )
            }

            // when takes the first match, so hour 4 is caught by the branch above and this branch
            // only receives hour 5.
            currentHour.toInt() in (4..5) -> { // 4 AM - 5 AM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-1.png",
                    context.getString(R.string.streakWidget4),
                    Color(0xFF6BCCA2).toArgb()
                )
            }

            currentHour.toInt() in (6..8) -> { // 6 AM - 9 AM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-9.png",
                    context.getString(R.string.streakWidget5)
                )
            }

            currentHour.toInt() in (9..11) -> { // 9 AM - 12 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-12.png",
                    context.getString(R.string.streakWidget6)
                )
            }

            currentHour.toInt() in (12..14) -> { // 12 PM - 3 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-10.png",
                    context.getString(R.string.streakWidget7)
                )
            }

            currentHour.toInt() in (15..17) -> { // 3 PM - 6 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-8.png",
                    context.getString(R.string.streakWidget8)
                )
            }

            currentHour.toInt() in (18..19) -> { // 6 PM - 8 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-11.png",
                    context.getString(R.string.streakWidget10)
                )
            }

            currentHour.toInt() in (20..21) -> { // 8 PM - 10 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-5.png",
                    context.getString(R.string.streakWidget15),
                    Color(0xFFF20C78).toArgb()
                )
            }

            // HH never yields 24, so only hours 22 and 23 reach this branch.
            currentHour.toInt() in (22..24) -> { // 10 PM - 11:59 PM
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak.png",
                    "It's Now or Never!"
                )
            }

            else -> {
                streakCard = StreakCard(
                    streak,
                    "https://v3.cdn.level.game/widget_images/Just+got+streak-1.png",
                    "Streak"
                )
            }
        }
    }


    // The card's address goes through ApiHost.url and is then downloaded. Any failure throws here,
    // before any widget state is written, so every widget keeps its previous card.
    val image = getImageUrl(context, ApiHost.url(streakCard.imageUrl))
    val finalStreak = StreakCard(
        streakCard.streak,
        image,
        streakCard.title,
        streakCard.gradientColor
    )

    delay(2000)


    // Every placed widget gets the identical card. Writing state alone does not redraw, so
    // updateAll then reruns provideGlance for every StreakWidget instance.
    glanceIds.forEach { glanceId ->
        updateAppWidgetState(
            context,
            StreakWidgetStore,
            glanceId
        ) { finalStreak }
    }
    StreakWidget().updateAll(context)
}

/**
 * Downloads url through Coil's shared image loader and returns a content Uri string for the cached
 * file. Both cache entries for url are removed first, so execute fetches afresh instead of reusing
 * a cached image, and an ErrorResult is rethrown. The file behind the disk-cache snapshot is
 * exposed through the level.game.provider FileProvider. The default home app is granted read,
 * write and persistable access to it. With no disk cache, or no entry for url, this throws
 * IllegalArgumentException.
 */
internal suspend fun getImageUrl(context: Context, url: String): String {

    val request = ImageRequest.Builder(context)
        .data(url)
        .build()

    context.imageLoader.diskCache?.remove(url)
    context.imageLoader.memoryCache?.remove(MemoryCache.Key(url))
    val result = context.imageLoader.execute(request)
    if (result is ErrorResult) {
        throw result.throwable
    }
    return context.imageLoader.diskCache?.get(url)?.use { snapshot ->
        FileProvider.getUriForFile(context, "level.game.provider", snapshot.data.toFile()).also {
            // API 33 and newer take the flags as ResolveInfoFlags, and older versions use the int
            // overload. Both ask for the default activity that handles the home intent.
            val resolveInfo: ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.resolveActivity(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                context.packageManager.resolveActivity(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            }

            if (resolveInfo != null) {
                Log.d("resolveInfo", "getImageUrl: ${resolveInfo.activityInfo.packageName}")
            } else {
                Log.d("resolveInfo", "getImageUrl: null")

            }

            val packageId = resolveInfo?.activityInfo?.packageName

            // When no home activity resolves, nothing is granted, but the Uri is still returned.
            if (packageId != null) {
                context.grantUriPermission(
                    packageId,
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
            }

        }.toString()
    } ?: throw IllegalArgumentException("Couldn't find cached file")

}
