package app.alerts

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.webengage.sdk.android.WebEngage
import level.game.utils.LevelAppApplication

/**
 * Sends a one-off named event (no attributes) to WebEngage. Any exception is printed and
 * swallowed, so tracking never stops the caller.
 */
fun trackEngageEvent(eventName: String) {
    try {
        // Every event carries the platform attribute, the same one the activity events in
        // BaseActivity send.
        WebEngage.get().analytics().track(eventName, mutableMapOf<String, Any?>("platform" to "Android"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Records a one-off named event with Firebase: the app carries no Firebase Analytics, so the
 * event goes to the Crashlytics log, where crash reports show it.
 */
fun trackFirebaseEvent(eventName: String) {
    try {
        FirebaseCrashlytics.getInstance().log("event: $eventName")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Makes sure the app-wide context is set before a screen hands work (a completion, the XP screen)
 * to helpers that read it; a screen can outlive the process start that set it.
 */
fun Context.ensureAppInitialized() {
    try {
        // Reading the lateinit property throws only when it was never set; only that case fills it
        // from this context.
        LevelAppApplication.context
    } catch (e: UninitializedPropertyAccessException) {
        LevelAppApplication.context = applicationContext
    }
}
