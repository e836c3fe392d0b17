package app.alerts

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * When an alarm set for [date] at [time] rings next. A repeating alarm rings on its [repeatDays]
 * (1 = Monday .. 7 = Sunday; none means every day): the first such day, from today on, whose
 * [time] is still ahead. A one-off alarm rings at [date] and [time], or, once that has passed, at
 * the next [time] from now.
 */
fun computeAlarmTime(date: LocalDate, time: LocalTime, isRepeat: Boolean, repeatDays: ArrayList<Int>?): LocalDateTime {
    // Read once, so every comparison below uses the same instant.
    val now = LocalDateTime.now()
    val today = now.toLocalDate()
    if (!isRepeat) {
        val chosen = LocalDateTime.of(date, time)
        // isAfter is strict: a time equal to now counts as passed.
        if (chosen.isAfter(now)) return chosen
        val todayAt = LocalDateTime.of(today, time)
        // A one-off for yesterday at 07:00, checked at 09:00 today, rings tomorrow at 07:00.
        return if (todayAt.isAfter(now)) todayAt else todayAt.plusDays(1)
    }
    // An empty list means every day, the same as null.
    val days = repeatDays?.takeIf { it.isNotEmpty() } ?: (1..7).toList()
    // Offset 7 covers a repeat day that is today but whose time has already passed.
    for (offset in 0L..7L) {
        val day = today.plusDays(offset)
        val candidate = LocalDateTime.of(day, time)
        // dayOfWeek.value is ISO numbering (1 = Monday .. 7 = Sunday), the same as repeatDays.
        if (day.dayOfWeek.value in days && candidate.isAfter(now)) return candidate
    }
    // Not reached: within eight days every weekday comes round with its time ahead.
    return LocalDateTime.of(today.plusDays(7), time)
}

/** Makes sure WorkManager is set up before alarm work is enqueued. */
fun initWorkManager(context: Context) {
    // initialize throws if WorkManager is already set up, so the check must come first.
    if (!WorkManager.isInitialized()) {
        // Uses the application context, so no Activity is held.
        WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
    }
}

/** Turns Do Not Disturb on (priority only), when the user has granted notification policy access. */
fun enableDnd(context: Context) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // setInterruptionFilter throws a SecurityException without policy access; the check makes this
    // a no-op instead.
    if (notificationManager.isNotificationPolicyAccessGranted) {
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
    }
}

/**
 * A separate JVM name keeps this from clashing with the Context-taking function.
 */
@JvmName("enableDndIn")
fun Context.enableDnd() = enableDnd(this)

/** Turns Do Not Disturb off if it is on and the app may change it. */
fun disableDndIfActive(context: Context) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (notificationManager.isNotificationPolicyAccessGranted &&
        notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    ) {
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
    }
}

/**
 * A separate JVM name keeps this from clashing with the Context-taking function.
 */
@JvmName("disableDndIfActiveIn")
fun Context.disableDndIfActive() = disableDndIfActive(this)

/** The wall clock in whole seconds; used as the id of a notification that should not replace an earlier one. */
fun currentTimeSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()
