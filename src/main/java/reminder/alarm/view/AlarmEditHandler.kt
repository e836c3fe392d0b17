package reminder.alarm.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import level.game.view.activity.ReminderAlarm.ReminderAlarmDetailsActivity
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity

/**
 * Runs on the given looper and opens the edit screen for an existing alarm when a message asks for
 * it.
 */
class AlarmEditHandler(  private val context: Context,
                         private val listActivity: ReminderAlarmListActivity,
                         looper: Looper): Handler(looper)
{
    //Opens the details screen for an existing alarm when the message asks for it
    override fun handleMessage(msg: Message) {
        val receivedMessage = msg.data
        // Messages without "startTheActivity" set to true are ignored.
        if (receivedMessage.getBoolean("startTheActivity")) {
            val alarmDetails = receivedMessage.getBundle("ReminderAlarmDetails")
            val bundle = alarmDetails ?: return
            // Repeat days come beside the details bundle in the message, so they are copied into
            // it before launching; a message without a details bundle is ignored.
            bundle.putIntegerArrayList("ReminderAlarmRepeatDays",receivedMessage.getIntegerArrayList("ReminderAlarmRepeatDays"))
            listActivity.detailsLauncher.launch(Intent(context, ReminderAlarmDetailsActivity::class.java).setAction("ACTION_EXISTING_ALARM")
                .putExtra("ReminderAlarmDetails",bundle))
        }
    }
}
