/*
 * Lets the user edit a reminder alarm whose state lives in an AlarmViewModel shared with the
 * hosting activity. onCreateView binds the views, fills them from the model's time, repeat days,
 * body and activity type, and wires the listeners. After that, the time picker, day icons, spinner
 * and seek bar callbacks write straight back into the model, while the chosen label and body text
 * are only copied into it on save. Saving needs the system write-settings permission. Without it,
 * a dialog sends the user to the settings screen, and onActivityResult with request code 0
 * finishes the save once the permission is granted. The host must implement FragmentGUIListener,
 * which receives the time, save and cancel events, or onAttach throws.
 */
package reminder.alarm.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TimePicker

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.skydoves.elasticviews.ElasticImageView

import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.ArrayList
import java.util.Objects

import viewmodel.AlarmViewModel

import level.game.R
import level.game.model.ReminderDataItem
import level.game.model.ReminderListItems

import app.alerts.fillReminderItems
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog

import app.ui.adapter.ReminderLabelAdapter

import app.callback.AudioActionListener
import app.callback.ReminderListener

/**
 * Implements every listener interface itself, so this one instance is handed to the time picker,
 * the save button, the permission dialog and the label adapter, and all their callbacks land in
 * the methods below.
 */
class ReminderAlarmDetailsFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TimePicker.OnTimeChangedListener, AdapterView.OnItemSelectedListener, ReminderListener, AudioActionListener {

    /**
     * Obtained with the activity as owner in onCreateView, so it outlives this view and is shared
     * with anything else that gets AlarmViewModel from the same activity. Only
     * updateRepeatDaysText checks that it is initialized.
     */
    lateinit var viewModel: AlarmViewModel

    /**
     * Set in onAttach and cleared in onDetach. The !! uses in onClick and saveReminderSettings
     * throw if they run outside that window.
     */
    var fragmentListener: FragmentGUIListener? = null

    lateinit var reminderBodyText: AppCompatTextView

    /**
     * True only when onCreate received no saved state, meaning a fresh creation rather than a
     * restore after recreation.
     */
    var isFirstLaunch = false

    /**
     * Numbered 1 to 7, Monday to Sunday, by the click listeners and setDayImageState. The same
     * numbers are what the model's repeat-day list stores.
     */
    lateinit var monImage: AppCompatImageView
    lateinit var tueImage: AppCompatImageView
    lateinit var wedImage: AppCompatImageView
    lateinit var thuImage: AppCompatImageView
    lateinit var friImage: AppCompatImageView
    lateinit var satImage: AppCompatImageView
    lateinit var sunImage: AppCompatImageView

    lateinit var pageTitle: AppCompatTextView
    lateinit var activityTypeLabel: AppCompatTextView

    lateinit var backButton: ElasticImageView
    lateinit var activityLabelCard: MaterialCardView
    lateinit var repeatDaysCard: MaterialCardView
    lateinit var reminderLabelList: RecyclerView
    lateinit var repeatDaysLayout: LinearLayout

    lateinit var activityOptionsButton: AppCompatImageView
    lateinit var repeatDayOptionsButton: AppCompatImageView

    lateinit var reminderLabelListAdapter: ReminderLabelAdapter

    /**
     * Position of the chosen label. onReminderTagChanged updates it, and it only reaches the model
     * when saveReminderSettings runs.
     */
    var activityTypeIndex = 0

    /**
     * Filled by fillReminderItems in onCreateView. The model's activity type is used as an index
     * into this list, so that value must be below its size.
     */
    var reminderLabelItems: ArrayList<ReminderListItems> = arrayListOf()

    lateinit var repeatDaysText: AppCompatTextView

    lateinit var deleteImage: ElasticImageView

    /**
     * Adds or removes one day number in the model's repeat-day list and keeps the repeating flag,
     * the day icon and the summary text in step. No days is stored as null rather than an empty
     * list: removing the last day nulls the list and clears repeating, and adding to a null list
     * creates it first. The list is sorted after every change. Example: with [1, 5], toggling 5
     * finds index 1 and removes it, leaving [1] with repeating true. Toggling 1 then empties the
     * list, so it becomes null and repeating false.
     */
    fun toggleRepeatDay(day: Int) {
        var isDaySelected: Int? = null

        if (viewModel.getRepeatDays() != null) {
            val reference = viewModel.getRepeatDays()
            Objects.requireNonNull<MutableList<Int>>(reference, "Repeat days array list was null!")
            // indexOf gives -1 when the day is absent. That result and the null-list case both
            // count as not selected below.
            isDaySelected = reference!!.indexOf(day)
        }

        val daySelected = isDaySelected != null && isDaySelected != -1

        if (daySelected) {
            // Removes by the position found above, not by value.
            viewModel.getRepeatDays()!!.removeAt(isDaySelected!!)
            if (viewModel.getRepeatDays() != null && viewModel.getRepeatDays()!!.size == 0) {
                viewModel.setRepeatDays(null as MutableList<Int>?)
                viewModel.setRepeating(false)
            }
            setDayImageState(day, false)
        } else {
            if (viewModel.getRepeatDays() == null) {
                viewModel.setRepeatDays(ArrayList<Int>())
            }
            viewModel.getRepeatDays()!!.add(day)
            viewModel.setRepeating(true)
            setDayImageState(day, true)
        }

        // Re-derives repeating from the list size, so the flag matches the list whichever branch
        // ran.
        if (viewModel.getRepeatDays() != null) {
            viewModel.setRepeating(viewModel.getRepeatDays()!!.size > 0)
            viewModel.getRepeatDays()!!.sort()
        }

        updateRepeatDaysText()
    }

    /**
     * Positive button of the permission dialog shown by onClick. It opens the system screen where
     * this package can be allowed to modify system settings. Request code 0 is what
     * onActivityResult checks to resume the save.
     */
    override fun onPositive() {
        val intent =
                Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
        intent.setData(Uri.parse("package:" + requireContext().packageName))
        startActivityForResult(intent, 0)
    }

    override fun onReminderSaved(itemData: ReminderDataItem) {
        // this is empty
    }

    override fun onNegative() {
        // this is empty
    }

    /**
     * Checks that a non-default alarm tone URI can still be read. It queries the content resolver
     * for the URI. If the query yields no row or is refused with a SecurityException, the model
     * falls back to the default alarm alert URI, while any other exception leaves the URI as it
     * was. The display name is read when that column exists, otherwise column 1. It runs on view
     * creation and after every activity result, so a tone that has become unreadable is replaced.
     */
    fun resolveRingtoneName() {
        val songTitle: String
        if (viewModel.getAlarmToneUri() != Settings.System.DEFAULT_ALARM_ALERT_URI) {
            try {
                val cursor =
                        requireContext().contentResolver.query(viewModel.getAlarmToneUri(), null, null, null, null)
                // use closes the cursor when the block ends, exceptions included, and the check
                // below tolerates a null cursor.
                cursor.use { cursor ->
                    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                        val columnIndex =
                                cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        songTitle = if (columnIndex != -1) {
                            cursor.getString(columnIndex)
                        } else {
                            cursor.getString(1)
                        }
                    } else {
                        viewModel.setAlarmToneUri(Settings.System.DEFAULT_ALARM_ALERT_URI)
                    }
                    cursor
                }
            } catch (e: SecurityException) {
                viewModel.setAlarmToneUri(Settings.System.DEFAULT_ALARM_ALERT_URI)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Listener callback for a chosen label. It records the label's position, shows its text, and
     * collapses the list with the arrow pointing down again. The model is not touched until save.
     */
    override fun onReminderTagChanged(v: Int, activityType: String) {
        activityTypeIndex = v

        activityTypeLabel.text = activityType
        activityOptionsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        reminderLabelList.visibility = View.GONE
    }

    /**
     * Request code 5280 with result -1 (Activity.RESULT_OK) carries the picked tone in the
     * standard ringtone-picker extra; the !! calls throw if extras or the URI are missing. Request
     * code 0 is the return from the write-settings screen, and it saves only if the permission is
     * now granted. resolveRingtoneName runs after every result to check whatever tone is now set.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)

        if (i == 5280) {
            if (i2 == -1) {
                val ringtoneUri =
                        intent!!.extras!!
                                .getParcelable<Uri>("android.intent.extra.ringtone.PICKED_URI")

                viewModel.setAlarmToneUri(ringtoneUri!!)
            }
        } else if (i == 0 && Settings.System.canWrite(requireContext())) {
            saveReminderSettings()
        }
        resolveRingtoneName()
    }

    /**
     * Throws ClassCastException when the host does not implement FragmentGUIListener, so the
     * listener is non-null for the whole attached lifetime.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentGUIListener) {
            this.fragmentListener = context
        } else {
            throw ClassCastException(
                    context.javaClass.simpleName
                                    + " must implement Fragment_AlarmDetails_Main.FragmentGUIListener."
            )
        }
    }

    /**
     * Save checks the write-settings permission on every tap. If it is granted the save runs at
     * once; otherwise the dialog opens with this fragment as its listener, so onPositive can send
     * the user to grant it. The imgLeftEndBtnFav branch passes the model's current hour and minute
     * to the host.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnSaveReminder) {
            if (Settings.System.canWrite(requireContext())) {
                saveReminderSettings()
            } else {
                showCustomDialog(
                        requireActivity(), 0, getString(R.string.reminderAlarm1),
                        getString(R.string.reminderAlarm2),
                        getString(R.string.allow),
                        getString(R.string.upgradeForFeature3),
                        true, this
                )
            }
        } else if (v.id == R.id.cancelButton) {
            fragmentListener!!.onCancel()
        } else if (v.id == R.id.imgLeftEndBtnFav) {
            fragmentListener!!.onSetTime(
                    viewModel.getAlarmDateTime().hour,
                    viewModel.getAlarmDateTime().minute
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isFirstLaunch = savedInstanceState == null
    }

    /**
     * Order matters here. The model is fetched before any view is filled from it, the label items
     * are filled before the activity type indexes them, and the time picker gets its starting hour
     * and minute before this fragment becomes its listener, so those values do not run
     * onTimeChanged. Each call also writes snooze enabled, count 3, interval 5, alarm type 2 and
     * volume 13 into the model, replacing what it held.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val v =
                inflater.inflate(
                        R.layout.fragment_reminder_alarm_details_main,
                        container,
                        false
                )


        viewModel = ViewModelProvider(requireActivity()).get(AlarmViewModel::class.java)

        monImage = v.findViewById<AppCompatImageView>(R.id.imgMon)
        tueImage = v.findViewById<AppCompatImageView>(R.id.imgTue)
        wedImage = v.findViewById<AppCompatImageView>(R.id.imgWed)
        thuImage = v.findViewById<AppCompatImageView>(R.id.imgThu)
        friImage = v.findViewById<AppCompatImageView>(R.id.imgFri)
        satImage = v.findViewById<AppCompatImageView>(R.id.imgSat)
        sunImage = v.findViewById<AppCompatImageView>(R.id.imgSon)

        pageTitle = v.findViewById<AppCompatTextView>(R.id.txtPageTitle)
        repeatDaysText = v.findViewById<AppCompatTextView>(R.id.txtRepeatDays)
        // Registered before the first updateRepeatDaysText, so the first text set already hides
        // the label when no day is chosen.
        repeatDaysText.addTextChangedListener(repeatDaysWatcher)

        activityTypeLabel = v.findViewById<AppCompatTextView>(R.id.txtLabelActivityType)

        backButton = v.findViewById<ElasticImageView>(R.id.customBackBtn)
        activityLabelCard = v.findViewById<MaterialCardView>(R.id.crdActivityLabel)
        repeatDaysCard = v.findViewById<MaterialCardView>(R.id.crdRepeatDays)
        reminderLabelList = v.findViewById<RecyclerView>(R.id.recvReminderLabel)
        repeatDaysLayout = v.findViewById<LinearLayout>(R.id.layoutRepeatDays)

        activityOptionsButton = v.findViewById<AppCompatImageView>(R.id.btnActivityOptions)
        repeatDayOptionsButton = v.findViewById<AppCompatImageView>(R.id.btnRepeatDayOptions)

        deleteImage = v.findViewById(R.id.imgLeftEndBtnFav)
        // Stays hidden on every path below, although it still gets this fragment as click listener
        // further down.
        deleteImage.visibility = View.GONE
        deleteImage.setImageResource(R.drawable.delete_icon)

        fillReminderItems(requireActivity(), reminderLabelItems)

        val timePicker = v.findViewById<TimePicker>(R.id.timePicker)

        val actualActiveAlarm = v.findViewById<MaterialCardView>(R.id.btnSaveReminder)

        reminderBodyText = v.findViewById<AppCompatTextView>(R.id.etReminderBody)

        // Follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))

        timePicker.hour = viewModel.getAlarmDateTime().hour
        timePicker.minute = viewModel.getAlarmDateTime().minute

        updateRepeatDaysText()

        // Repeating is only kept true when a day list exists, and each stored day number then
        // lights its icon.
        if (viewModel.isRepeating()) {
            if (viewModel.getRepeatDays() != null) {
                viewModel.setRepeating(true)
                for (i in viewModel.getRepeatDays()!!) {
                    setDayImageState(i, true)
                }
            } else {
                viewModel.setRepeating(false)
            }
        } else {
            viewModel.setRepeating(false)
        }

        // Monday is 1 through Sunday 7. updateRepeatDaysText maps these numbers to weekday names.
        monImage.setDebouncedClickListener {
            toggleRepeatDay(1)
        }
        tueImage.setDebouncedClickListener {
            toggleRepeatDay(2)
        }
        wedImage.setDebouncedClickListener {
            toggleRepeatDay(3)
        }
        thuImage.setDebouncedClickListener {
            toggleRepeatDay(4)
        }
        friImage.setDebouncedClickListener {
            toggleRepeatDay(5)
        }
        satImage.setDebouncedClickListener {
            toggleRepeatDay(6)
        }
        sunImage.setDebouncedClickListener {
            toggleRepeatDay(7)
        }

        // Fixed snooze values are written on every view creation, then refreshSettings is called
        // on the model.
        viewModel.setSnoozeEnabled(true)
        viewModel.setSnoozeCount(3)
        viewModel.setSnoozeInterval(5)
        viewModel.refreshSettings()

        resolveRingtoneName()
        // A null body leaves the text field as the layout defines it.
        if (viewModel.getReminderBody() != null) {
            reminderBodyText.text = viewModel.getReminderBody()
            deleteImage.visibility = View.GONE
        } else {
            deleteImage.visibility = View.GONE
        }

        // The stored type serves as both the selected index and a position in reminderLabelItems,
        // so a value outside that list throws here.
        if (viewModel.getActivityType() != null) {
            activityTypeIndex = viewModel.getActivityType() ?: 0
            activityTypeLabel.text = reminderLabelItems[viewModel.getActivityType() ?: 0].reminderType
        }

        // Lays the label list out horizontally and backs it with an adapter built with this
        // fragment and holding reminderLabelItems.
        setupLayoutManager(
                requireActivity(),
                reminderLabelList,
                "horizontal"
        )
        reminderLabelListAdapter = ReminderLabelAdapter(
                this
        )
        reminderLabelListAdapter.setData(reminderLabelItems)
        reminderLabelList.adapter = reminderLabelListAdapter

        viewModel.setAlarmType(2)
        viewModel.setVolume(13)

        val spinnerAdapter =
                ArrayAdapter.createFromResource(
                        requireContext(),
                        R.array.alarmTypeSpinnerEntries,
                        android.R.layout.simple_spinner_item
                )

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val audioManager =
                requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Registered only after the starting hour and minute are set above.
        timePicker.setOnTimeChangedListener(this)

        actualActiveAlarm.setOnClickListener(this)
        deleteImage.setOnClickListener(this)

        viewModel.timeOfDay!!.observe(
                viewLifecycleOwner,
                { timeInMinutesFromMidnight ->
                }
        )

        val saveCompleted = viewModel.saveCompleted

        saveCompleted!!.observe(
                viewLifecycleOwner
        ) { complete ->
        }
        if (isFirstLaunch) {
            isFirstLaunch = false
        }

        pageTitle.text = "Set a Reminder"

        // Back goes through the activity's back handling, not through the host listener.
        backButton.setDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // Tapping the card toggles the label list and flips the arrow to match. The repeat-days
        // card below does the same for the day row.
        activityLabelCard.setDebouncedClickListener {
            if (reminderLabelList.visibility == View.VISIBLE) {
                activityOptionsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                reminderLabelList.visibility = View.GONE
            } else {
                activityOptionsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                reminderLabelList.visibility = View.VISIBLE
            }
        }
        repeatDaysCard.setDebouncedClickListener {
            if (repeatDaysLayout.visibility == View.VISIBLE) {
                repeatDayOptionsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                repeatDaysLayout.visibility = View.GONE
            } else {
                repeatDayOptionsButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                repeatDaysLayout.visibility = View.VISIBLE
            }
        }
        return v
    }

    override fun onDetach() {
        super.onDetach()
        this.fragmentListener = null
    }

    /**
     * Stores the spinner position as the alarm type, unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        viewModel.setAlarmType(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // this is empty
    }

    /**
     * Stores the progress as the volume unchanged, whether or not the user moved the bar.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        viewModel.setVolume(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // this is empty
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // this is empty
    }

    override fun onReminderDeleted(itemData: ReminderDataItem) {
        // this is empty
    }

    /**
     * Copies the picked hour and minute into the model's date-time, then decides the day. When the
     * date is fixed, the date becomes today, or tomorrow if that time is not after now; in the
     * tomorrow case scheduledToday and dateSelected are cleared, and alarmDate follows the result.
     * Otherwise the date-time moves to today only on the first pick that is still ahead, and
     * alarmDate is set to today or tomorrow by the same comparison. Example at 14:00: picking
     * 16:30 gives today, and picking 09:15 gives tomorrow.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {

        // Each setter is followed by a getter, so withMinute applies to the value just stored with
        // the new hour.
        viewModel.setAlarmDateTime(viewModel.getAlarmDateTime().withHour(hourOfDay))

        viewModel.setAlarmDateTime(viewModel.getAlarmDateTime().withMinute(minute))
        if (viewModel.isDateFixed()) {
            val date = LocalDate.now()
            val combined = LocalDateTime.of(date, viewModel.getAlarmDateTime().toLocalTime())
            viewModel.setAlarmDateTime(combined)

            // Compares time of day only. A time equal to now counts as past and rolls to tomorrow.
            if (!viewModel.getAlarmDateTime().toLocalTime().isAfter(LocalTime.now())) {
                viewModel.setAlarmDateTime(viewModel.getAlarmDateTime().plusDays(1L))
                viewModel.setScheduledToday(false)
                viewModel.setDateSelected(false)
            }

            val adjustedDate = viewModel.getAlarmDateTime().toLocalDate()

            viewModel.setAlarmDate(adjustedDate)
        } else {
            // scheduledToday guards this move so it happens once. Later picks keep the date
            // already stored.
            if (!viewModel.isScheduledToday() &&
                    viewModel.getAlarmDateTime().toLocalTime().isAfter(LocalTime.now())
            ) {
                val date = LocalDate.now()
                val combined = LocalDateTime.of(date, viewModel.getAlarmDateTime().toLocalTime())
                viewModel.setAlarmDateTime(combined)

                viewModel.setScheduledToday(true)
            }

            // Only alarmDate changes here. A past time leaves the date-time on whatever day it
            // already had.
            if (!viewModel.getAlarmDateTime().toLocalTime().isAfter(LocalTime.now())) {
                viewModel.setAlarmDate(LocalDate.now().plusDays(1L))
            } else {
                viewModel.setAlarmDate(LocalDate.now())
            }
        }
        updateRepeatDaysText()
    }

    /**
     * Callers must check the write-settings permission first, as onClick and onActivityResult do.
     * When AUTO_SET_TUNE is true (an unset flag also counts as true), the tone URI is stored as
     * text under DEFAULT_ALARM_TONE_URI with commit, which writes synchronously before the host is
     * told. The body text and chosen activity index are copied into the model just before
     * onSaveComplete, so the host reads the final values.
     */
    fun saveReminderSettings() {
        val preferences = requireContext().getSharedPreferences("SharePrefRingFile",
                Context.MODE_PRIVATE
        )
        if (
                preferences.getBoolean(
                        "AUTO_SET_TUNE",
                        true
                )
        ) {
            // The remove and the put of the same key share one editor. The editor applies removals
            // first on commit, so the new value is what gets stored.
            val preferencesEditor = preferences.edit().remove(
                    "DEFAULT_ALARM_TONE_URI"
            )
            preferencesEditor.putString(
                    "DEFAULT_ALARM_TONE_URI",
                    viewModel.getAlarmToneUri().toString()
            ).commit()
        }

        viewModel.setReminderBody(reminderBodyText.text.toString())

        viewModel.setActivityType(activityTypeIndex)

        fragmentListener!!.onSaveComplete()
    }

    /**
     * Builds a comma-separated list of short weekday names from the model's repeat days. It
     * produces empty text when there are none, and the watcher then hides the label. Day numbers 1
     * to 7 (Monday to Sunday) are shifted by one to fit DateFormatSymbols.shortWeekdays, whose
     * index 1 is Sunday and 2 is Monday, and 7 + 1 wraps to 1. Example: [1, 3, 7] becomes indices
     * 2, 4, 1, giving Mon, Wed, Sun in an English locale, with Sunday last because the list is
     * sorted.
     */
    fun updateRepeatDaysText() {
        val builder = StringBuilder()
        if (::viewModel.isInitialized && viewModel.getRepeatDays() != null) {
            val repeatDaysCount = viewModel.getRepeatDays()!!.size
            for (i in 0 until repeatDaysCount) {
                var dayIndex = viewModel.getRepeatDays()!![i] + 1
                // Names are cut to at most three characters.
                if (dayIndex > 7) dayIndex = 1
                val dayString =
                        DateFormatSymbols().shortWeekdays[dayIndex].take(
                                3
                        )
                builder.append(dayString)
                if (i < viewModel.getRepeatDays()!!.size - 1) builder.append(", ")
            }
        }

        repeatDaysText.text = builder.toString()
    }

    /**
     * Switches a day icon between its selected drawable (suffix 2) and its unselected one (suffix
     * 1). Numbers outside 1 to 7 do nothing.
     */
    fun setDayImageState(day: Int, enabled: Boolean) {
        if (enabled) {
            when (day) {
                1 -> monImage.setImageResource(R.drawable.streak_mon2)

                2 -> tueImage.setImageResource(R.drawable.streak_tue2)

                3 -> wedImage.setImageResource(R.drawable.streak_wed2)

                4 -> thuImage.setImageResource(R.drawable.streak_thu2)

                5 -> friImage.setImageResource(R.drawable.streak_fri2)

                6 -> satImage.setImageResource(R.drawable.streak_sat2)

                7 -> sunImage.setImageResource(R.drawable.streak_son2)

                else -> {
                }
            }
        } else {
            when (day) {
                1 -> monImage.setImageResource(R.drawable.streak_mon1)

                2 -> tueImage.setImageResource(R.drawable.streak_tue1)

                3 -> wedImage.setImageResource(R.drawable.streak_wed1)

                4 -> thuImage.setImageResource(R.drawable.streak_thu1)

                5 -> friImage.setImageResource(R.drawable.streak_fri1)

                6 -> satImage.setImageResource(R.drawable.streak_sat1)

                7 -> sunImage.setImageResource(R.drawable.streak_son1)

                else -> {
                }
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when onCreateView registers it. It reads
     * repeatDaysText only when called, which is after that view is bound.
     */
    val repeatDaysWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            return
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            return
        }

        // Hides the repeat-days label while its text is empty and shows it otherwise.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val emptyText = s.toString().isEmpty()
            if (emptyText) {
                repeatDaysText.visibility = View.GONE
            } else {
                repeatDaysText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Contract the host activity must implement, checked in onAttach. onSetTime receives the
     * model's current hour and minute. onSaveComplete follows a save that has already updated the
     * model, and onCancel answers the cancel button id.
     */
    interface FragmentGUIListener {
        fun onSetTime(hour: Int, minute: Int)

        fun onSaveComplete()

        fun onCancel()
    }
}
