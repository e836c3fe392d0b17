/*
 * Saves a reminder from the form on SetReminderActivity. Title and description come from the
 * inputs, and an empty one falls back to the selected label's defaults. It then creates the
 * notification channel and schedules an alarm on the current date at the chosen hour and minute.
 * Finally it prepends a ReminderDataItem to the activity's list, persists the list through
 * SharePreferenceManager, refreshes the adapter, shows the time in a toast and switches the screen
 * from the form back to the list.
 */
package reminder.alarm.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.view.View
import com.google.protobuf.InvalidProtocolBufferException
import java.text.SimpleDateFormat
import java.util.Calendar
import app.alerts.scheduleReminderAlarm
import app.alerts.showToast
import level.game.model.ReminderDataItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.ReminderAlarm.SetReminderActivity

class SaveReminderAction (private val setReminderActivity: SetReminderActivity) :
    (() -> Unit) {
    override operator fun invoke() {
        setReminderActivity.reminderTitle = setReminderActivity.setReminderBinding.reminderTitleInput.text.toString()
        setReminderActivity.reminderDescription =
            setReminderActivity.setReminderBinding.reminderDescriptionInput.text.toString()
        // Empty fields fall back to the selected label's defaults
        if (setReminderActivity.reminderTitle == "") {
            setReminderActivity.reminderTitle =
                setReminderActivity.reminderListItems.get(setReminderActivity.selectedLabelPosition).reminderTitle
        }
        if (setReminderActivity.reminderDescription == "") {
            setReminderActivity.reminderDescription =
                setReminderActivity.reminderListItems.get(setReminderActivity.selectedLabelPosition).reminderDescription
        }
        // The first argument is the channel id, and importance 4 is
        // NotificationManager.IMPORTANCE_HIGH. Creating a channel whose id already exists adds no
        // second channel and keeps the existing importance.
        val delete = NotificationChannel(
            setReminderActivity.notificationChannelName,
            setReminderActivity.notificationChannelDescription,
            4
        )
        setReminderActivity.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(delete)
        setReminderActivity.reminderType =
            setReminderActivity.setReminderBinding.reminderTypeText.text.toString()
        setReminderActivity.setReminderBinding.emptyReminderLayout.visibility = View.GONE
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The new calendar
        // therefore keeps the current date, seconds and milliseconds and takes only the hour and
        // minute from the activity's calendar. For example, choosing 07:30 at 09:15:42 gives today
        // at 07:30:42.
        val calendar = Calendar.getInstance()
        val calendar2 = setReminderActivity.calendar
        calendar.set(11, calendar2[11])
        calendar.set(12, calendar2[12])
        // The request code is derived from this same calendar by buildRequestCode, and the same
        // hour and minute are stored in the item below.
        setReminderActivity.scheduleReminderAlarm(
            calendar.timeInMillis,
            SetReminderActivity.buildRequestCode(calendar),
            setReminderActivity.reminderTitle,
            setReminderActivity.reminderDescription,
            setReminderActivity.activityType
        )
        val reminder = ReminderDataItem(
            setReminderActivity.reminderType,
            calendar.get(11),
            calendar.get(12),
            true,
            setReminderActivity.reminderTitle,
            setReminderActivity.reminderDescription,
            setReminderActivity.activityType
        )
        // Inserting at index 0 puts the newest reminder first, both in the saved list and in the
        // adapter.
        setReminderActivity.reminders.add(0, reminder)
        try {
            // When no shared instance exists, one is created with the activity as its context. An
            // InvalidProtocolBufferException during creation is swallowed, and if the instance is
            // still null, the !! on the save call below throws.
            val holder = SharePreferenceManager.Companion
            var safeContext = setReminderActivity
            if (SharePreferenceManager.Companion.instance == null) {
                holder.instance = SharePreferenceManager(safeContext)
            }
        } catch (e: InvalidProtocolBufferException) {

        }
        SharePreferenceManager.Companion?.instance!!.saveReminderList(
            setReminderActivity.reminders
        )
        setReminderActivity.reminderListAdapter.setReminders(setReminderActivity.reminders)
        // The pattern "hh:mm aa" is a 12-hour clock with an AM/PM marker, so 19:05 shows as 07:05
        // PM. It formats the activity's calendar in the default locale.
        val formattedTime =
            SimpleDateFormat("hh:mm aa").format(calendar2.timeInMillis)
        showToast(
            setReminderActivity,
            ("Reminder set for " + formattedTime.toString() + " ")
        )
        setReminderActivity.setReminderBinding.addReminderButton.visibility = View.VISIBLE
        setReminderActivity.setReminderBinding.reminderFormLayout.visibility = View.GONE
        setReminderActivity.setReminderBinding.saveReminderButton.visibility = View.GONE
        setReminderActivity.setReminderBinding.reminderListLayout.visibility = View.VISIBLE
    }
}
