/*
 * Lists saved reminders with their type, title, body, formatted time and schedule switch. The
 * hosting context must also implement ReminderListener. setReminders replaces the whole list and
 * redraws it. Each bind wires the switch and the delete button to separate action objects, and
 * each action receives the item and this adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.AdapterRemiderListItemsBinding
import app.callback.ReminderListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import level.game.R
import level.game.model.ReminderDataItem

class ReminderListAdapter(activityContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val reminders: ArrayList<ReminderDataItem> = ArrayList()
    val listener: ReminderListener
    val context: Context

    init {
        this.context = activityContext
        // The cast throws ClassCastException at construction if the context does not implement
        // ReminderListener.
        listener = activityContext as ReminderListener
    }

    /**
     * Copies the entries into the adapter's own list, so later additions to or removals from
     * listModel are not seen.
     */
    fun setReminders(listModel: ArrayList<ReminderDataItem>) {
        reminders.clear()
        reminders.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ReminderViewHolder
        val item = reminders[position]

        // Uses today's date with the reminder's hour and minute. Only the time part is formatted,
        // so hour 14 and minute 5 give 02:05 PM in an English locale.
        var calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, item.reminderHour);
        calendar.set(Calendar.MINUTE, item.reminderMinute);

        val activityType = item.reminderType
        val title = item.reminderTitle
        val description = item.reminderBody
        holder.txtActivityType.text = activityType

        holder.txtDescription.text = description
        holder.txtReminderTitle.text = title
        val format: DateFormat = SimpleDateFormat("hh:mm aa")
        val finalDate: String = format.format(calendar.timeInMillis).toString()

        holder.txtReminderTime.text = finalDate

        // Visibility is set in both branches because recycled holders keep the previous row's
        // state. Only an exactly empty string hides the view.
        if (item.reminderTitle == "") {
            holder.txtReminderTitle.visibility = View.GONE
        } else {
            holder.txtReminderTitle.visibility = View.VISIBLE
        }

        if (item.reminderBody == "") {
            holder.txtDescription.visibility = View.GONE
        } else {
            holder.txtDescription.visibility = View.VISIBLE
        }

        val isSchedule = item.isScheduled
        // The switch shows the stored schedule state before its click action is attached.
        holder.alarmSwitch.isChecked = isSchedule

        holder.alarmSwitch.setDebouncedClickListener(ReminderToggleSaveAction(item, this))

        holder.btnDelete.setDebouncedClickListener(ReminderToggleAction(item, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_remider_list_items, parent, false)
        // bind throws a NullPointerException naming the first missing view
        val s = AdapterRemiderListItemsBinding.bind(sLayout)
        return ReminderViewHolder(s)
    }

    class ReminderViewHolder(s: AdapterRemiderListItemsBinding) :
        RecyclerView.ViewHolder(s.root) {
        val txtActivityType = s.txtActivityType
        val txtReminderTime = s.txtReminderTime
        val alarmSwitch = s.imgAlarmSetNotSet
        val btnDelete = s.btnDelete
        val txtDescription = s.txtDescription

        val txtReminderTitle = s.txtReminderTitle

    }
}
