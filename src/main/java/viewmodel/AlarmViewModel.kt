package viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The reminder being edited on the details form, scoped to the host activity so its fragments share
 * it: time and date, repeat days (1 = Monday to 7 = Sunday), tone, snooze, volume, type, message
 * and activity label.
 */
class AlarmViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Seconds and nanoseconds are cleared so the reminder starts on a whole minute.
     */
    private var alarmDateTime: LocalDateTime = LocalDateTime.now().withSecond(0).withNano(0)
    private var repeatDays: MutableList<Int>? = null
    private var repeating = false
    private var alarmToneUri: Uri = Settings.System.DEFAULT_ALARM_ALERT_URI
    private var toneChosen = false
    private var snoozeEnabled = false
    private var snoozeCount = 0
    private var snoozeInterval = 0
    private var volume = 0
    private var alarmType = 0
    private var reminderBody: String? = null
    private var activityType: Int? = null
    private var dateSelected = false
    private var scheduledToday = true

    /** Minutes from midnight of the chosen time; follows every time change. */
    val timeOfDay: MutableLiveData<Int>? = MutableLiveData(alarmDateTime.hour * 60 + alarmDateTime.minute)

    /** Set to true by the host once the reminder is stored. */
    val saveCompleted: MutableLiveData<Boolean>? = MutableLiveData(false)

    fun getAlarmDateTime(): LocalDateTime = alarmDateTime

    fun setAlarmDateTime(dateTime: LocalDateTime) {
        alarmDateTime = dateTime
        // Keeps timeOfDay in step with alarmDateTime; observers see every time change made through
        // this setter.
        timeOfDay?.value = dateTime.hour * 60 + dateTime.minute
    }

    /** Keeps the time and moves the reminder to the given day. */
    fun setAlarmDate(date: LocalDate) {
        // Only the date changes here, so timeOfDay is left as it is.
        alarmDateTime = LocalDateTime.of(date, alarmDateTime.toLocalTime())
    }

    fun getRepeatDays(): MutableList<Int>? = repeatDays

    fun setRepeatDays(days: MutableList<Int>?) {
        repeatDays = days
    }

    fun isRepeating(): Boolean = repeating

    fun setRepeating(isRepeating: Boolean) {
        repeating = isRepeating
    }

    fun getAlarmToneUri(): Uri = alarmToneUri

    fun setAlarmToneUri(uri: Uri) {
        alarmToneUri = uri
        // Marks the tone as the user's pick, so refreshSettings no longer replaces it with the
        // saved default.
        toneChosen = true
    }

    fun isSnoozeEnabled(): Boolean = snoozeEnabled

    fun getSnoozeCount(): Int = snoozeCount

    fun getSnoozeInterval(): Int = snoozeInterval

    fun getVolume(): Int = volume

    fun getAlarmType(): Int = alarmType

    fun setSnoozeEnabled(enabled: Boolean) {
        snoozeEnabled = enabled
    }

    fun setSnoozeCount(count: Int) {
        snoozeCount = count
    }

    fun setSnoozeInterval(minutes: Int) {
        snoozeInterval = minutes
    }

    fun setVolume(level: Int) {
        volume = level
    }

    fun setAlarmType(type: Int) {
        alarmType = type
    }

    fun getReminderBody(): String? = reminderBody

    fun setReminderBody(body: String?) {
        reminderBody = body
    }

    fun getActivityType(): Int? = activityType

    fun setActivityType(type: Int?) {
        activityType = type
    }

    /** True once the user picked a calendar day rather than the next occurrence of the time. */
    fun isDateFixed(): Boolean = dateSelected

    fun setDateSelected(selected: Boolean) {
        dateSelected = selected
    }

    fun isScheduledToday(): Boolean = scheduledToday

    fun setScheduledToday(today: Boolean) {
        scheduledToday = today
    }

    /**
     * Takes the tone last saved as the default, unless a tone was already picked for this
     * reminder.
     */
    fun refreshSettings() {
        // A tone already picked for this reminder wins over the saved default.
        if (toneChosen) return
        val preferences = getApplication<Application>()
            .getSharedPreferences("SharePrefRingFile", Context.MODE_PRIVATE)
        // With no saved default, the tone stays as it was, which at first is the system's default
        // alarm sound.
        preferences.getString("DEFAULT_ALARM_TONE_URI", null)?.let { alarmToneUri = Uri.parse(it) }
    }
}
