@file:JvmName("ActivityHelpersKt")
@file:JvmMultifileClass

package app.alerts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts [cls] with the extras that [extras] writes into a new bundle. A context that is not an
 * activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires there.
 */
private fun Context.launchScreen(cls: Class<*>, flags: Int, extras: Bundle.() -> Unit) {
    // The extras lambda writes into a fresh bundle. An empty lambda adds an empty bundle, which
    // the started screen reads as no extras.
    val intent = Intent(this, cls).putExtras(Bundle().apply(extras))
    // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws, so
    // the flag is forced there.
    val launchFlags = if (this is Activity) flags else flags or Intent.FLAG_ACTIVITY_NEW_TASK
    // With flags 0, the intent keeps its default launch behaviour.
    if (launchFlags != 0) intent.addFlags(launchFlags)
    startActivity(intent)
}

/**
 * CLEAR_TASK takes effect only together with NEW_TASK, so the two are always passed as a pair.
 */
private const val CLEAR_TASK_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

/** Opens [cls] on top of the current screen with the given extras. */
fun startActivityWithExtras(activity: Context, cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    activity.launchScreen(cls, 0, extras)

/**
 * Every top-level function and its Context extension twin compile to the same static signature.
 * They also share the ActivityHelpersKt facade with the Routes and Share files, so each twin needs
 * a distinct JVM name there.
 */
@JvmName("startActivityWithExtrasFrom")
fun Context.startActivityWithExtras(cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    launchScreen(cls, 0, extras)

/** Opens [cls] on top of the current screen; the same as [startActivityWithExtras]. */
fun openActivity(context: Context, cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    context.launchScreen(cls, 0, extras)

/**
 * Renamed on the JVM to avoid clashing with openActivity(Context, ...).
 */
@JvmName("openActivityFrom")
fun Context.openActivity(cls: Class<*>, extras: Bundle.() -> Unit = {}) = launchScreen(cls, 0, extras)

/**
 * No top-level twin exists, so no JVM rename is needed.
 */
fun Context.openActivityWithExtras(cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    launchScreen(cls, 0, extras)

/** Opens [cls] without extras. */
fun startActivity(context: Context, cls: Class<*>) = context.launchScreen(cls, 0) {}

/**
 * Renamed on the JVM, as for the other twins.
 */
@JvmName("startActivityFrom")
fun Context.startActivity(cls: Class<*>) = launchScreen(cls, 0) {}

/** Opens [cls] as the only screen of a new task: everything below it is closed. */
fun startActivityNewTask(context: Context, cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    context.launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/**
 * Renamed on the JVM, as for the other twins.
 */
@JvmName("startActivityNewTaskFrom")
fun Context.startActivityNewTask(cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/** Restarts the app on [cls] (home): a new task with everything else closed. */
fun startActivityFresh(context: Context, cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    context.launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/**
 * Renamed on the JVM, as for the other twins.
 */
@JvmName("startActivityFreshFrom")
fun Context.startActivityFresh(cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/**
 * Reified T resolves the class at the call site. Being inline and reified, it cannot be called
 * from Java.
 */
inline fun <reified T : Activity> Context.startActivityFresh() = startActivityFresh(this, T::class.java)

/** Clears the back stack and opens [cls]. */
fun openClearActivity(context: Context, cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    context.launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/**
 * Renamed on the JVM, as for the other twins.
 */
@JvmName("openClearActivityFrom")
fun Context.openClearActivity(cls: Class<*>, extras: Bundle.() -> Unit = {}) =
    launchScreen(cls, CLEAR_TASK_FLAGS, extras)

/** Moves on from [activity] to [cls]: the next screen opens and this one closes. */
fun launchActivity(activity: Activity, cls: Class<*>, extras: Bundle.() -> Unit = {}) {
    // The next screen is started while this activity is still a valid context. The activity is
    // finished only afterwards.
    activity.launchScreen(cls, 0, extras)
    activity.finish()
}
