/*
 * Implements PlaybackController as a Do Not Disturb switch. release turns on priority-only
 * interruptions and records the isDndActivated preference. pause reverses this only when that flag
 * is set, restoring all interruptions and a normal ringer. isPlaying and isReady report
 * notification-policy access, and stop opens the system screen where the user grants it. Changing
 * the interruption filter needs that access, so callers check it before release or pause.
 */
package app.body

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import app.repository.PlaybackController
import level.game.session.SharePreferenceManager

class DndManager(private val context: Context) : PlaybackController {
    override fun pause() {
        // Returning early leaves the user's own DND settings alone when release was never called.
        if (!SharePreferenceManager.getInstance(context).getBooleanValue("isDndActivated")) {
            return
        }
        // The flag is cleared before the system changes, so a repeated pause is a no-op.
        SharePreferenceManager.getInstance(context).putBooleanValue("isDndActivated", false)
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both silent and vibrate are raised to normal; a normal ringer is left as it is.
        if (audio.ringerMode == AudioManager.RINGER_MODE_SILENT || audio.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        }
    }

    override fun isPlaying(): Boolean {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return mNotificationManager.isNotificationPolicyAccessGranted
    }

    override fun stop() {
        Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).apply {
            // NEW_TASK is needed because the context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    override fun release() {
        SharePreferenceManager.getInstance(context).putBooleanValue("isDndActivated", true)
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
    }

    override fun isReady(): Boolean {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both conditions must hold; access without a silent ringer returns false.
        return audio.ringerMode == AudioManager.RINGER_MODE_SILENT && mNotificationManager.isNotificationPolicyAccessGranted
    }
}
