/*
 * Lists reminder labels as tappable text rows. setData replaces the contents and rebinds every
 * row. Each bind shows the item's reminderType, and a tap runs a ReminderTypeAction built from
 * this adapter, the item and its position. The constructor argument serves as the callback once it
 * is cast to ReminderListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.AdapterReminderLabelListItemsBinding
import app.callback.ReminderListener
import level.game.model.ReminderListItems

class ReminderLabelAdapter(
    activityContext: Any, // the edit-form fragment or SetReminderActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast throws ClassCastException at construction if the passed object does not implement
     * ReminderListener.
     */
    val callback: ReminderListener = activityContext as ReminderListener
    val reminderItems: ArrayList<ReminderListItems> = arrayListOf()



    /**
     * The elements are copied into the adapter's own list, so later changes to the items list do
     * not show here. notifyDataSetChanged then makes every visible row rebind.
     */
    fun setData(items: ArrayList<ReminderListItems>) {
        reminderItems.clear()
        reminderItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reminderItems!!.size
    }

    class ReminderLabelViewHolder(binding: AdapterReminderLabelListItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val txtLabelName: AppCompatTextView = binding.txtLabelName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ReminderLabelViewHolder
        val item = reminderItems?.get(position)

        viewHolder.txtLabelName.text = item!!.reminderType


        viewHolder.txtLabelName.setDebouncedClickListener {
            // A new action is built and invoked at once on each tap.
            ReminderTypeAction(this, item, position).invoke()
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val binding = AdapterReminderLabelListItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false

        )

        return ReminderLabelViewHolder(
            binding
        )
    }
}
