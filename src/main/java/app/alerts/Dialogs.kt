/*
 * Builds AlertDialogs for an Activity: a configurable prompt that routes its button taps to an
 * AudioActionListener, and a no-connection notice guarded by two file-level fields so only one
 * copy is on screen at a time. The Activity-receiver forms only pass their receiver on as the
 * activity argument. On the JVM a receiver becomes a first parameter, so each form would otherwise
 * have the same signature as its top-level twin; the JvmName annotations keep the two apart.
 */
package app.alerts

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import app.callback.AudioActionListener

/**
 * Shows a two-button dialog: [positiveText] answers [AudioActionListener.onPositive],
 * [negativeText] answers [AudioActionListener.onNegative]. An empty [negativeText] leaves a single
 * button. [iconResId] 0 shows no icon; [isCancelable] says whether back or an outside tap may
 * dismiss the dialog without an answer. Nothing shows once [activity] is closing.
 */
fun showCustomDialog(
    activity: Activity,
    iconResId: Int,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    isCancelable: Boolean,
    listener: AudioActionListener
) {
    if (!isActivityAlive(activity)) return
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(positiveText) { _, _ -> listener.onPositive() }
    if (iconResId != 0) builder.setIcon(iconResId)
    // Without this call the dialog has only its positive button, and nothing in this function ever
    // calls the listener's onNegative.
    if (negativeText.isNotEmpty()) builder.setNegativeButton(negativeText) { _, _ -> listener.onNegative() }
    builder.show()
}

@JvmName("showCustomDialogIn")
fun Activity.showCustomDialog(
    iconResId: Int,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    isCancelable: Boolean,
    listener: AudioActionListener
) = showCustomDialog(this, iconResId, title, message, positiveText, negativeText, isCancelable, listener)

/** Whether the no-internet notice is on screen; while it is, further requests show nothing. */
private var noInternetShowing = false

/** The activity that holds the no-internet notice, so a notice lost with its activity does not block new ones. */
private var noInternetOwner: WeakReference<Activity>? = null

/**
 * Tells the user that a request failed for want of a connection. However many requests fail at
 * once, only one notice shows until it is closed.
 */
fun showNoInternetOnce(activity: Activity) {
    if (!isActivityAlive(activity)) return
    // Returns early only while the flag is set and the recorded owner is still alive. Example: a
    // notice opens on activity A, and A ends without the dismiss listener clearing the flag. A
    // later request from B finds A gone, so B gets a new notice instead of being blocked for good.
    if (noInternetShowing && noInternetOwner?.get()?.let { isActivityAlive(it) } == true) return
    noInternetShowing = true
    // Held weakly so this file-level field does not keep a finished activity reachable.
    noInternetOwner = WeakReference(activity)
    // The OK button has no handler and only closes the dialog. The dismiss listener clears the
    // flag whether the dialog closes through OK, back or an outside tap.
    AlertDialog.Builder(activity)
        .setTitle("No internet connection")
        .setMessage("Please check your internet connection and try again.")
        .setPositiveButton("OK", null)
        .setOnDismissListener { noInternetShowing = false }
        .show()
}

/**
 * Java callers reach this as showNoInternetOnceIn(activity).
 */
@JvmName("showNoInternetOnceIn")
fun Activity.showNoInternetOnce() = showNoInternetOnce(this)
