package app.alerts

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import level.game.R
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

/** The signed-in user as stored at login, or null. */
private fun storedUser(context: Context): User? =
    SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()

// ---- Premium ----

private val PREMIUM_DATE_FORMATS = listOf(
    DateTimeFormatter.ofPattern("yyyy/MM/dd"),
    DateTimeFormatter.ISO_LOCAL_DATE
)

/**
 * Whether premium that lasts until [premiumTill] ("yyyy/MM/dd", as the server sends premium_till;
 * an ISO date is read too) still holds today, the last day included. Missing or unreadable dates
 * ("null", "") are not premium.
 */
fun isUnlocked(premiumTill: String?): Boolean {
    // Only the first 10 characters are read, so a time after the date is ignored. Null gives false
    // at once.
    val text = premiumTill?.trim()?.take(10) ?: return false
    for (format in PREMIUM_DATE_FORMATS) {
        val till = try {
            LocalDate.parse(text, format)
        } catch (e: DateTimeParseException) {
            // An unreadable date is tried in the next format. If none fits, the result is false.
            continue
        }
        // The last day still counts: premium ends after "till", judged by the device's local date.
        return !till.isBefore(LocalDate.now())
    }
    return false
}

/**
 * Renamed on the JVM to avoid clashing with isUnlocked(String?).
 */
@JvmName("isUnlockedTill")
fun String?.isUnlocked(): Boolean = isUnlocked(this)

/** The same premium check as [isUnlocked]. */
fun isPremiumValid(premiumTill: String?): Boolean = isUnlocked(premiumTill)

/** Whether the signed-in user's premium is still valid. */
fun hasActivePlan(context: Context): Boolean = isUnlocked(storedUser(context)?.premium_till)

// ---- Session ----

/** Whether a user is signed in. */
fun isLoggedIn(context: Context): Boolean = SharePreferenceManager.getInstance(context).getBooleanValue("islogin")

/** The signed-in user's session token, "" when signed out. */
val Context.authToken: String
    get() = storedUser(this)?.jwt_token.orEmpty()

/** The signed-in user's id (uuid), "" when signed out. */
val Context.userId: String
    get() = storedUser(this)?.uuid.orEmpty()

/** The meditation experience the user gave at onboarding, "" when unknown. */
val Context.mindExperience: String
    get() = storedUser(this)?.mind_experience.orEmpty()

/** Signs the user out of Google sign-in, so the next Google login asks for an account again. */
fun Activity.signOutGoogle() {
    GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
}

/**
 * Whether this is the user's first download, which comes with an upgrade prompt: true once,
 * false from then on.
 */
fun claimDownloadOnce(context: Context): Boolean {
    val preferences = SharePreferenceManager.getInstance(context)
    // The flag is set before returning true, so every later call returns false.
    if (preferences.getBooleanValue("firstDownloadClaimed")) return false
    preferences.putBooleanValue("firstDownloadClaimed", true)
    return true
}

// ---- XP and levels ----
// Level n spans 30 * n XP: level 1 ends at 30 XP, level 2 at 90, level 3 at 180, ...

private const val XP_PER_LEVEL_STEP = 30

/**
 * Counts up from level 1 until xp falls short of a level's end. For example, 90 XP passes 30 and
 * 90 and stops at 180, giving level 3; reaching a level's end exactly already moves up a level.
 */
private fun levelForXp(xp: Int): Int {
    var level = 1
    while (xp >= levelEndXp(level)) level++
    return level
}

/**
 * Sums 30 * 1 + ... + 30 * n. For example, n = 3 gives 30 * 3 * 4 / 2 = 180.
 */
private fun levelEndXp(level: Int): Int = XP_PER_LEVEL_STEP * level * (level + 1) / 2

/**
 * A missing user or non-numeric xpoints counts as 0 XP, which is level 1.
 */
private fun storedXp(context: Context): Int = storedUser(context)?.xpoints?.toIntOrNull() ?: 0

/** The level that [xp] points reach (text from the server; unreadable counts as 0), and stores it. */
fun updateLevelFromXp(context: Context, xp: String?): Int {
    // Negative or unreadable XP is treated as 0, which is level 1.
    val level = levelForXp(xp?.toIntOrNull()?.coerceAtLeast(0) ?: 0)
    // The value comes first and the key second in putIntValue.
    SharePreferenceManager.getInstance(context).putIntValue(level, "userLevel")
    return level
}

/** The XP total at which the user's current level ends. */
fun xpForNextLevel(context: Context): String = levelEndXp(levelForXp(storedXp(context))).toString()

/** How many XP the user still needs for the next level. */
fun remainingXpToNextLevel(context: Context): Int {
    val xp = storedXp(context)
    // For example, 100 XP is level 3, which ends at 180, leaving 80.
    return levelEndXp(levelForXp(xp)) - xp
}

/**
 * Adds [xp] points to the stored user (or takes them off unless [operation] is the "add" text),
 * never going below 0, and updates the level.
 */
fun updateXpPoints(context: Context, xp: String, operation: String) {
    val preferences = SharePreferenceManager.getInstance(context)
    val users = preferences.getUserLogin()?.toMutableList() ?: return
    val user = users.firstOrNull() ?: return
    // Non-numeric xp leaves the stored user untouched.
    val points = xp.toIntOrNull() ?: return
    val current = user.xpoints.toIntOrNull() ?: 0
    // The operation is compared with the localized R.string.add text. Any other text subtracts.
    val updated = if (operation == context.getString(R.string.add)) current + points else current - points
    // Clamped at 0, so subtracting more than the user has leaves 0, not a negative total.
    user.xpoints = updated.coerceAtLeast(0).toString()
    // The whole user list is saved back under "userDate". The level is stored after it, from the
    // saved total.
    preferences.saveUserLogin("userDate", users)
    updateLevelFromXp(context, user.xpoints)
}

/**
 * Renamed on the JVM to avoid clashing with updateXpPoints(Context, ...).
 */
@JvmName("updateXpPointsIn")
fun Context.updateXpPoints(xp: String, operation: String) = updateXpPoints(this, xp, operation)
