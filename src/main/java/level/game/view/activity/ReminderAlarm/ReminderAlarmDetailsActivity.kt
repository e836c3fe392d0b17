/*
 * Fills AlarmViewModel from the calling intent, lets the form fragment edit it, and turns its
 * final state into the result bundle. The existing alarm's bundle is read on every creation. The
 * view model is filled and the fragment added only on first creation. The fragment reports back
 * through the FragmentGUIListener callbacks, and each one sets a result and finishes. The result
 * bundle is built from a ReminderAlarmEntity, then gets the repeat days, the old hour and minute
 * when editing, and a delete flag.
 */
package level.game.view.activity.ReminderAlarm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import androidx.lifecycle.ViewModelProvider
import java.time.LocalDate
import java.time.LocalDateTime

import app.base.BaseActivity

import level.game.model.ReminderAlarmEntity

import reminder.alarm.ui.ReminderAlarmDetailsFragment

import viewmodel.AlarmViewModel

/**
 * Hosts the reminder edit form ([ReminderAlarmDetailsFragment]). "ACTION_EXISTING_ALARM" opens the
 * alarm in "ReminderAlarmDetails"; "ACTION_NEW_ALARM" and "ACTION_NEW_ALARM_FROM_INTENT" (with the
 * AlarmClock hour, minutes and message extras) start a new one. The result carries the alarm as
 * "ReminderAlarmDetails" for ReminderAlarmListActivity to store and schedule, with the edited
 * alarm's old time and whether it was deleted.
 */
class ReminderAlarmDetailsActivity : BaseActivity(), ReminderAlarmDetailsFragment.FragmentGUIListener {

    private lateinit var viewModel: AlarmViewModel
    /**
     * Read again on every creation, including after recreation, so a later result still carries
     * the old time. Its presence is also what marks an edit rather than a new alarm.
     */
    private var oldAlarmDetails: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped and keeps its values across configuration changes,
        // which is why it is filled only when savedInstanceState is null.
        viewModel = ViewModelProvider(this)[AlarmViewModel::class.java]
        if (intent.action == "ACTION_EXISTING_ALARM") {
            oldAlarmDetails = intent.getBundleExtra("ReminderAlarmDetails")
        }
        // Filling and adding run only on first creation. After recreation the view model keeps the
        // edits and the fragment manager restores the form, so repeating them would overwrite the
        // edits or stack a second form.
        if (savedInstanceState == null) {
            oldAlarmDetails?.let { loadAlarm(it) }
            // Only the hour extra is required. Missing minutes fall back to 0, e.g. EXTRA_HOUR 7
            // alone gives 07:00 on the view model's current date, since withHour keeps the date.
            if (intent.action == "ACTION_NEW_ALARM_FROM_INTENT" && intent.hasExtra(AlarmClock.EXTRA_HOUR)) {
                viewModel.setAlarmDateTime(
                    viewModel.getAlarmDateTime()
                        .withHour(intent.getIntExtra(AlarmClock.EXTRA_HOUR, 0))
                        .withMinute(intent.getIntExtra(AlarmClock.EXTRA_MINUTES, 0))
                )
                intent.getStringExtra(AlarmClock.EXTRA_MESSAGE)?.let { viewModel.setReminderBody(it) }
            }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ReminderAlarmDetailsFragment())
                .commit()
        }
    }

    private fun loadAlarm(details: Bundle) {
        // The bundle must carry all five fields in range. Bundle.getInt gives 0 for a missing key,
        // and LocalDateTime.of throws for month or day 0.
        viewModel.setAlarmDateTime(
            LocalDateTime.of(
                details.getInt("ReminderAlarmYear"), details.getInt("ReminderAlarmMonth"),
                details.getInt("ReminderAlarmDay"), details.getInt("ReminderAlarmHour"),
                details.getInt("ReminderAlarmMinute")
            )
        )
        val repeatDays = details.getIntegerArrayList("ReminderAlarmRepeatDays")
        // An empty day list is stored as null, the same as no list at all.
        viewModel.setRepeatDays(repeatDays?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) })
        // Repeating needs both the flag and at least one day, e.g. a true flag with [] loads as
        // not repeating.
        viewModel.setRepeating(details.getBoolean("ReminderAlarmRepeatStatus") && !repeatDays.isNullOrEmpty())
        // Without a stored tone the view model keeps its current tone.
        details.getParcelable<Uri>("ReminderAlarmTone")?.let { viewModel.setAlarmToneUri(it) }
        viewModel.setReminderBody(details.getString("ReminderAlarmMessage"))
        viewModel.setActivityType(details.getInt("ReminderAlarmLabel"))
        viewModel.setDateSelected(details.getBoolean("ReminderAlarmIsDateChosen"))
    }

    /** The alarm as the form holds it, in the bundle the list screen reads. */
    private fun alarmResult(deleted: Boolean): Intent {
        val dateTime = viewModel.getAlarmDateTime()
        val date: LocalDate = dateTime.toLocalDate()
        // The arguments are positional and must follow the ReminderAlarmEntity constructor order.
        // A null body becomes "" and a null activity type becomes 0.
        val alarm = ReminderAlarmEntity(
            dateTime.hour, dateTime.minute, true,
            viewModel.isSnoozeEnabled(), viewModel.getSnoozeInterval(), viewModel.getSnoozeCount(),
            viewModel.getVolume(), viewModel.isRepeating(), viewModel.getAlarmType(),
            date.dayOfMonth, date.monthValue, date.year,
            viewModel.getAlarmToneUri(), viewModel.getReminderBody() ?: "",
            viewModel.getActivityType() ?: 0, viewModel.isDateFixed()
        )
        val details = alarm.getAlarmDetailsInABundle()
        // The repeat days are added to the bundle as a new list, or as null when there are none.
        details.putIntegerArrayList("ReminderAlarmRepeatDays", viewModel.getRepeatDays()?.let { ArrayList(it) })
        // Only an edited alarm gets OLD_ALARM_HOUR and OLD_ALARM_MINUTE, taken from the bundle it
        // was opened with.
        oldAlarmDetails?.let {
            details.putInt("OLD_ALARM_HOUR", it.getInt("ReminderAlarmHour"))
            details.putInt("OLD_ALARM_MINUTE", it.getInt("ReminderAlarmMinute"))
        }
        details.putBoolean("ALARM_DELETE_OR_NOT", deleted)
        return Intent().putExtra("ReminderAlarmDetails", details)
    }

    override fun onSaveComplete() {
        setResult(RESULT_OK, alarmResult(false))
        // saveCompleted is nullable, so the flag is set only when that LiveData exists.
        viewModel.saveCompleted?.value = true
        finish()
    }

    /** The form's delete button: an edited alarm is removed; a new one is just not saved. */
    override fun onSetTime(hour: Int, minute: Int) {
        if (oldAlarmDetails != null) setResult(RESULT_OK, alarmResult(true)) else setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Cancelling returns no alarm, whether the alarm was new or existing.
     */
    override fun onCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
