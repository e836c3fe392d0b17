/*
 * Shows each AlarmConfig as a card row and wires its controls to click actions. onBindViewHolder
 * reads the alarm at the row's position, formats its time in the device's 12- or 24-hour style,
 * and shows either the one-off date or the repeat weekdays. It also looks up a type label from
 * reminderId. The public selectionMode flag and selectedAlarms list are shared with
 * AlarmDeleteLambda, which toggles membership and calls notifyDataSetChanged, so every visible row
 * is rebound and redraws its delete icon.
 */
package app.ui.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import java.text.DateFormatSymbols
import java.util.Objects
import level.game.R
import level.game.model.ReminderListItems
import app.alerts.AlarmConfig
import app.alerts.fillReminderItems
import app.alerts.setDebouncedClickListener

class AlarmAdapter(
    val alarms: ArrayList<AlarmConfig>,
    val listener: AlarmListener,
    val context: Context,
) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    var selectionMode = false
    /**
     * Alarms picked for deletion. Membership is tested with contains, so it relies on AlarmConfig
     * equality; cleared when selection mode is turned off.
     */
    val selectedAlarms = java.util.ArrayList<AlarmConfig>()

    /**
     * Turning the mode off also drops any picks, so the next selection starts empty;
     * notifyDataSetChanged rebinds all rows to show or hide their icons.
     */
    fun setSelectionMode(alarms: java.util.ArrayList<AlarmConfig>, mode: Boolean) {
        selectionMode = mode
        if (!mode) selectedAlarms.clear()
        notifyDataSetChanged()
    }

    // Interface to handle user interactions
    interface AlarmListener {
        fun onTimeChanged(position: Int, newHour: Int)
        fun onDayToggled(position: Int, dayIndex: Int)
        fun onRepeatChanged(value: Int, position: Int, repeatDay: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.reminder_alarm_item, parent, false)
        return AlarmViewHolder(view)
    }

    override fun onBindViewHolder(holder:AlarmViewHolder, position: Int) {
        val alarm = alarms[position]
        holder.alarmSwitch.isChecked = alarm.enabled
        val is24HourFormat = DateFormat.is24HourFormat(context)
        if (is24HourFormat) {
            holder.timeText.text =
                context.resources.getString(
                    R.string.time_24hour,
                    alarm.alarmTime.hour, alarm.alarmTime.minute)
        } else {
            val pm: String
            val hour: Int
            if (alarm.alarmTime.hour < 12) {
                pm = "AM"
            } else {
                pm = "PM"
            }
            // Maps 0..23 onto a 12-hour clock: 0 becomes 12, 1..12 stay, 13..23 lose 12; e.g. 0:05
            // shows as 12:05 AM and 13:30 as 1:30 PM.
            if (alarm.alarmTime.hour > 0 && alarm.alarmTime.hour <= 12) {
                hour = alarm.alarmTime.hour
            } else if (alarm.alarmTime.hour > 12 && alarm.alarmTime.hour <= 23) {
                hour = alarm.alarmTime.hour - 12
            } else {
                hour = alarm.alarmTime.hour + 12
            }
            holder.timeText.text =
                context.resources.getString(R.string.time_12hour, hour, alarm.alarmTime.minute, pm)
        }
        if (!alarm.repeating) {
            val alarmDateTime = alarm.alarmDateTime
            // DateFormatSymbols weekdays start with Sunday at index 1
            var dayIndex = (alarmDateTime?.dayOfWeek?.value ?: 0) + 1
            // A dayOfWeek value of 1 gives index 2, and 7 gives 8, which wraps to 1. A null
            // alarmDateTime gives index 1 here, but the !! below then throws, so non-repeating
            // alarms need a date.
            if (dayIndex > 7) {
                dayIndex = 1
            }
            val shortWeekday = DateFormatSymbols().shortWeekdays[dayIndex]
            // shortMonths is zero-based, hence monthValue - 1.
            holder.dateText.text = context.resources.getString(
                R.string.date,
                shortWeekday,
                alarmDateTime!!.dayOfMonth,
                DateFormatSymbols().shortMonths[alarmDateTime.monthValue - 1]
            )

        } else {
            val stringBuilder = StringBuilder()
            // Repeating alarms must carry repeatDays; a null list throws NullPointerException with
            // this message.
            val repeatDays = Objects.requireNonNull<ArrayList<Int>>(
                alarm.repeatDays,
                "AlarmAdapter: repeatDays was null.")
            for (i in repeatDays.indices) {
                // Each stored day is shifted by one, with 7 wrapping to index 1 as above, and only
                // the first letter of the short name is kept; e.g. [1, 3] in an English locale
                // gives "Repeat on : M  W".
                val position = repeatDays[i] + 1
                var day = DateFormatSymbols().shortWeekdays[if (position > 7) 1 else position]
                day = day.substring(0, 1)
                stringBuilder.append(day)
                if (i < repeatDays.size - 1) {
                    stringBuilder.append("  ")
                }
            }
            val repeatOnText = "Repeat on : $stringBuilder"
            holder.dateText.text = repeatOnText
        }
        holder.titleText.text = alarm.title!!
        // title and reminderId must be non-null. reminderId indexes the list that
        // fillReminderItems fills, rebuilt on every bind, so it must be within that list's bounds.
        val typePos = alarm.reminderId!!
        val listItem = ArrayList<ReminderListItems>()
        fillReminderItems(context, listItem)
        val type = listItem[typePos].reminderType
        holder.typeText.text = type
        // Each listener gets this row's alarm and is replaced on every bind, so a recycled view
        // never acts on the alarm it showed before.
        holder.alarmSwitch.setOnClickListener(AlarmItemClickLambda(holder, this, alarm))

        val testButtonClickListener = AlarmTestLambda(holder, this, alarm)
        holder.deleteButton.setOnClickListener(testButtonClickListener)

        holder.cardView.setOnClickListener(AlarmRepeatLambda(holder, this, alarm))

        if (selectionMode) {
            holder.deleteIcon.visibility = View.VISIBLE
        } else {
            holder.deleteIcon.visibility = View.GONE
        }
        if (selectedAlarms.contains(alarm)) {
            holder.deleteIcon.setImageResource(R.drawable.ic_delete_selected)
        } else {
            holder.deleteIcon.setImageResource(R.drawable.ic_delete_not_selected)
        }
        // A debounced tap toggles this alarm in selectedAlarms.
        holder.deleteIcon.setDebouncedClickListener(
            AlarmDeleteLambda(this, alarm))
    }

    override fun getItemCount(): Int = alarms.size

    class AlarmViewHolder(
        view: View
    ) :RecyclerView.ViewHolder(view) {
        val alarmSwitch: SwitchCompat = view.findViewById(R.id.alarmOnOffImgBtn)
        val timeText: AppCompatTextView = view.findViewById(R.id.alarmTimeTextView)
        val dateText: AppCompatTextView = view.findViewById(R.id.alarmDateTextView)

        val titleText: AppCompatTextView = view.findViewById(R.id.txtReminderTitle)
        val deleteButton: AppCompatImageView = view.findViewById(R.id.alarmDeleteBtn)
        val cardView: MaterialCardView = view.findViewById(R.id.alarmCardView)
        val typeText: AppCompatTextView = view.findViewById(R.id.txtActivityType)
        val deleteIcon: AppCompatImageView = view.findViewById(R.id.imgDelete)

    }
}
