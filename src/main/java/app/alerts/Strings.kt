package app.alerts

import android.content.Context
import android.util.Patterns
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import java.net.URLDecoder
import level.game.model.ActivityResponseItem

/** [text] without anything but letters and digits, as used in download file names. */
fun stripNonAlphanumeric(text: String): String = text.filter { it.isLetterOrDigit() }

/**
 * Renamed on the JVM to avoid clashing with the top-level stripNonAlphanumeric(String).
 */
@JvmName("stripNonAlphanumericOf")
fun String.stripNonAlphanumeric(): String = stripNonAlphanumeric(this)

/** [text] without one pair of surrounding double quotes, with escaped quotes unescaped. */
fun stripQuotes(text: String): String {
    val trimmed = text.trim()
    // The length check keeps a lone quote character as is. Only a matching pair at both ends is
    // removed.
    val inner = if (trimmed.length >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
        trimmed.substring(1, trimmed.length - 1)
    } else {
        trimmed
    }
    // Runs after the outer pair is removed, e.g. "a \"b\"" in quotes becomes a "b".
    return inner.replace("\\\"", "\"")
}

/** The first word of a full name, e.g. "Asha Rao" gives "Asha"; a null name gives "". */
fun firstName(name: String?): String = name?.trim()?.split(Regex("\\s+"))?.firstOrNull().orEmpty()

/**
 * Renamed on the JVM to avoid clashing with firstName(String?).
 */
@JvmName("firstNameOf")
fun String?.firstName(): String = firstName(this)

/** Whether [email] has the form of an e-mail address. */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** The outcome of [parsePhoneNumber]: whether the number is valid, and its E.164 form when it is. */
class PhoneNumberCheck(val isValid: Boolean, val e164: String?)

/**
 * Checks [number] (with or without its "+dial code") for the region [regionCode], e.g. "IN".
 */
fun parsePhoneNumber(number: String, regionCode: String?): PhoneNumberCheck {
    val util = PhoneNumberUtil.getInstance()
    return try {
        // Region codes are upper-cased, so "in" works. With a null region, only a number starting
        // with "+" parses; anything else throws and counts as invalid.
        val parsed = util.parse(number, regionCode?.uppercase())
        if (util.isValidNumber(parsed)) {
            // E.164 is "+", the dial code and the digits, with no spaces.
            PhoneNumberCheck(true, util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164))
        } else {
            PhoneNumberCheck(false, null)
        }
    } catch (e: NumberParseException) {
        PhoneNumberCheck(false, null)
    }
}

/** The parameters of a URL query ("a=1&b=2"), decoded; a null or empty query gives none. */
fun parseQueryString(query: String?): Map<String, String> {
    if (query.isNullOrEmpty()) return emptyMap()
    val params = LinkedHashMap<String, String>()
    for (pair in query.split("&")) {
        // Skips the empty pieces that "&&" or a trailing "&" leave.
        if (pair.isEmpty()) continue
        val key = URLDecoder.decode(pair.substringBefore("="), "UTF-8")
        // Only the first "=" splits, so "a=b=c" gives value "b=c", and "a" alone gives "". A
        // repeated key keeps its last value. "+" decodes to a space, and a malformed "%" escape
        // throws IllegalArgumentException.
        val value = if ('=' in pair) URLDecoder.decode(pair.substringAfter("="), "UTF-8") else ""
        params[key] = value
    }
    return params
}

/**
 * Renamed on the JVM to avoid clashing with parseQueryString(String?).
 */
@JvmName("parseQueryStringOf")
fun String?.parseQueryString(): Map<String, String> = parseQueryString(this)

/** The invitation text shared with a referral link. */
fun buildReferralMessage(referralLink: String, referralCode: String): String =
    "Join me for daily meditation, sleep stories and workouts! Sign up with my referral code " +
        "$referralCode to get a reward: $referralLink"

/**
 * Where a downloaded item is stored: workouts (activity type 1) as
 * LevelApp/Body/<name>_<id>.mp4, everything else as LevelApp/Mind/<name>_<id>.mp3, in the app's
 * external files. Its thumbnail sits beside it as <name>_<id>_thumbnail.jpg.
 */
fun activityFilePath(context: Context, item: ActivityResponseItem): String {
    // Only activity type 1 is stored as video; every other type is stored as audio.
    val isWorkout = item.activity_type == 1
    val folder = File(context.getExternalFilesDir("LevelApp"), if (isWorkout) "Body" else "Mind")
    val extension = if (isWorkout) "mp4" else "mp3"
    // The name keeps only letters and digits, e.g. "Deep Sleep!" with id 42 gives
    // Mind/DeepSleep_42.mp3.
    return "${folder.absolutePath}/${stripNonAlphanumeric(item.name)}_${item.id}.$extension"
}

/** The same path as [activityFilePath]. */
fun getDownloadPath(context: Context, item: ActivityResponseItem): String = activityFilePath(context, item)
