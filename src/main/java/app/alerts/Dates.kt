@file:JvmName("ActivityHelpersKt")
@file:JvmMultifileClass

package app.alerts

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Expiry of a signed request token: five minutes from now. */
fun nowPlusFiveMinutes(): Date = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))

// The same token expiry, under the names the request builders use before signing.
fun prepareApiCall(): Date = nowPlusFiveMinutes()

/**
 * Each call reads the clock anew: a call at 10:00:00 gives 10:05:00.
 */
fun prepareRequest(): Date = nowPlusFiveMinutes()

fun prepareToken(): Date = nowPlusFiveMinutes()

fun loadUserSession(): Date = nowPlusFiveMinutes()

/** Today's date as "dd-MM-yyyy", e.g. "05-03-2025". */
fun todayDateString(): String = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())

/** Now as "dd-MM-yyyy hh:mm a", e.g. "05-03-2025 07:30 PM". */
fun todayDateTimeString(): String = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(Date())

/** "dd-MM-yyyy" to "dd/MM/yyyy", the form the server takes for completion dates. */
fun toSlashDate(date: String): String = date.replace('-', '/')

@JvmName("toSlashDateOf")
fun String.toSlashDate(): String = toSlashDate(this)

/** Reads [date] with pattern [from] and writes it with pattern [to]; unreadable text comes back as is. */
fun reformatDate(date: String, from: String, to: String): String = try {
    // A new formatter on each call: SimpleDateFormat keeps mutable state and must not be shared
    // between threads.
    val parsed = SimpleDateFormat(from, Locale.ENGLISH).parse(date)
    // Parsing is lenient, so with "dd-MM-yyyy" the input "32-01-2025" rolls over to 01-02-2025
    // instead of failing.
    if (parsed == null) date else SimpleDateFormat(to, Locale.ENGLISH).format(parsed)
} catch (e: ParseException) {
    date
}

/** A playback position or length as "mm:ss", e.g. 95000 ms gives "01:35". */
fun formatDuration(millis: Long): String {
    // Negative input counts as zero. Minutes are not capped at 59: 3,600,000 ms gives "60:00".
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
    return String.format(Locale.ENGLISH, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

/** A time span in words, e.g. 34,200,000 ms gives "9 hours 30 minutes". */
fun formatElapsed(millis: Long): String {
    val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(millis.coerceAtLeast(0))
    // 90,000,000 ms is 1500 minutes: 1 day, 1 hour and 0 minutes, which gives "1 day 1 hour".
    val days = totalMinutes / (24 * 60)
    val hours = totalMinutes / 60 % 24
    val minutes = totalMinutes % 60
    val parts = ArrayList<String>()
    if (days > 0) parts.add(if (days == 1L) "1 day" else "$days days")
    if (hours > 0) parts.add(if (hours == 1L) "1 hour" else "$hours hours")
    if (minutes > 0) parts.add(if (minutes == 1L) "1 minute" else "$minutes minutes")
    // Anything under 60,000 ms, or negative, leaves every part zero.
    return if (parts.isEmpty()) "less than a minute" else parts.joinToString(" ")
}
