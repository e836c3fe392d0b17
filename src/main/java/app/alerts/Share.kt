@file:JvmName("ActivityHelpersKt")
@file:JvmMultifileClass

package app.alerts

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/** Opens the system share sheet with [text]. */
fun shareText(context: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // A null title lets the system use its default chooser title.
    val chooser = Intent.createChooser(send, null)
    // A non-activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
    if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

/** Copies [text] to the clipboard under [label] and confirms it in a toast. */
fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    showToast(this, "Copied to clipboard")
}

/**
 * Shares a referral [message] through [app] ("Whatsapp" goes straight to WhatsApp when it is
 * installed); otherwise, or for any other app, through the share sheet.
 */
fun Context.shareReferral(activity: android.app.Activity, app: String, referralLink: String, message: String) {
    // The app name is matched ignoring case, so "WhatsApp" also goes direct.
    if (app.equals("Whatsapp", ignoreCase = true)) {
        val whatsApp = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage("com.whatsapp")
            .putExtra(Intent.EXTRA_TEXT, message)
        // With setPackage set, a missing app makes startActivity throw ActivityNotFoundException
        // instead of showing a chooser.
        try {
            activity.startActivity(whatsApp)
            return
        } catch (e: ActivityNotFoundException) {
            // WhatsApp is not installed: fall back to the share sheet.
        }
    }
    // The link is appended only when the message does not already contain it, so it never appears
    // twice.
    shareText(activity, if (message.contains(referralLink)) message else "$message\n$referralLink")
}
