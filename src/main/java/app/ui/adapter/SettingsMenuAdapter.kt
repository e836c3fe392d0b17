/*
 * Lists settings entries, each with a title and an icon resource, and reports a tap on a row to
 * the listener along with that row's item. setItems replaces the whole list and redraws it. Rows
 * are inflated from adapter_items_explore_menu and bound through RelativeImageTextBinding2.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.RelativeImageTextBinding2
import app.body.ViewUtils
import app.callback.SettingSelectListener
import level.game.R
import level.game.model.SettingListItems

class SettingsMenuAdapter(
    fragment: FragmentActivity?,
    listSelectionCallback: SettingSelectListener
) : RecyclerView.Adapter<SettingsMenuAdapter.SettingViewHolder>() {

    val callback : SettingSelectListener

    /**
     * setItems clears and refills this same list instead of swapping the reference, so the val
     * never needs to change.
     */
    val listItems : ArrayList<SettingListItems>

    init {
        this.callback = listSelectionCallback
        listItems = ArrayList()
    }


    fun setItems(listModel: ArrayList<SettingListItems>){
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = listItems[position]
        holder.titleView.text = item.title
        // item.icon is used as a drawable resource id.
        holder.iconView.setImageResource(item.icon)

        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.rootView.setDebouncedClickListener {
            callback.onSettingItemClick(item)
        }
    }

    class SettingViewHolder (view : RelativeImageTextBinding2) : RecyclerView.ViewHolder(view.root) {
        val titleView = view.txtTitle
        val iconView = view.imgIcon
        val rootView = view.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder(
            RelativeImageTextBinding2.bind(
                ViewUtils.inflateView(
                    parent,
                    "parent",
                    R.layout.adapter_items_explore_menu,
                    parent,
                    false
                )
            )
        )
    }


}
