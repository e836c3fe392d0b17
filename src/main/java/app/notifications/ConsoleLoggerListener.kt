package app.notifications

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.interfaces.NotificationHandler

/**
 * CleverTap push handler: logs each push payload and new token, and shows the push with
 * CleverTap's own notification builder.
 */
class ConsoleLoggerListener : NotificationHandler {
    override fun onMessageReceived(context: Context, bundle: Bundle, source: String): Boolean {
        Log.d("ConsoleLoggerListener", "push from $source: $bundle")
        // The source is not checked, so every push is shown through CleverTap's builder.
        CleverTapAPI.createNotification(context, bundle)
        // Returning true reports the message as handled.
        return true
    }

    override fun onNewToken(context: Context, token: String, pushType: String): Boolean {
        // Only the push type is logged, never the token value itself.
        Log.d("ConsoleLoggerListener", "new $pushType token")
        return true
    }
}
