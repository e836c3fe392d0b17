/*
 * Shows settings entries as rows with an icon and a title, and reports taps to a
 * SettingSelectListener. The list is private and changes only through setItems, which replaces all
 * entries and triggers a full rebind. Each bind sets the title and the icon resource, and
 * registers a click that passes the bound item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.AdapterItemsExploreCategoryListBinding
import app.callback.SettingSelectListener
import level.game.R
import level.game.model.SettingListItems
import java.util.ArrayList

class SettingListAdapter2(
    baseActivity: androidx.fragment.app.FragmentActivity,
    private val listSelectionCallback: SettingSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * This list changes only through setItems, so every change is followed by
     * notifyDataSetChanged.
     */
    private val listItems = arrayListOf<SettingListItems>()

    fun setItems(listModel: ArrayList<SettingListItems>) {
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    class SettingViewHolder(binding: AdapterItemsExploreCategoryListBinding) : RecyclerView.ViewHolder(binding.root) {
        val txtTitle: AppCompatTextView = binding.txtTitle
        val imgIcon: AppCompatImageView = binding.imgIcon

        val root: RelativeLayout = binding.root
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as SettingViewHolder
        val item = listItems[position]

        viewHolder.txtTitle.text = item.title

        // icon is used as a drawable resource id.
        viewHolder.imgIcon.setImageResource(item.icon)

        // The item object is captured at bind time, so the listener receives the entry itself
        // rather than a position.
        viewHolder.root.setDebouncedClickListener {
            listSelectionCallback.onSettingItemClick(item)
        }

    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

       // attachToRoot is false because RecyclerView attaches the row itself.
       val binding = AdapterItemsExploreCategoryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SettingViewHolder(
            binding
        )
    }

}
