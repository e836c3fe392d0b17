/*
 * Handles two broadcasts. The alarm-delivery action scheduled by ReminderAlarmActivateAlarmWorker
 * passes the alarm details bundle on to ReminderAlarmRingService, and BOOT_COMPLETED starts
 * ReminderAlarmService. Both paths take a partial wake lock before starting their foreground
 * service, and both swallow any exception thrown while starting it.
 */
package level.game.utils

import app.alerts.ReminderAlarmService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.core.content.ContextCompat
import java.util.Objects

class ReminderAlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent:Intent) {
        if (intent.action == "level.game.ReminderAlarmDeliverAlarm") {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "LevelGame:WakeLockTag"
            )
            // The timed acquire releases the lock by itself after 60 * 1000 = 60 000 ms.
            wakeLock.acquire(60 * 1000L /*1 minute*/)
            try {
                val runRingService = Intent(context, ReminderAlarmRingService::class.java)
                runRingService.putExtra(
                    "ReminderAlarmDetails",
                    Objects.requireNonNull(intent.extras)!!.getBundle("ReminderAlarmDetails")
                )
                // The started service must call startForeground itself soon after it starts.
                ContextCompat.startForegroundService(context, runRingService)
            } catch (e:Exception) {
            }
        } else if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "LevelGame:WakeLockTag"
            )
            wakeLock.acquire(60 * 1000L /*1 minute*/)
            val runCheckAlarmsService = Intent(context, ReminderAlarmService::class.java)
            try {
                ContextCompat.startForegroundService(context, runCheckAlarmsService)
            } catch (e:Exception) {
            }
        }
    }


}
