/*
 * Lists languages as tappable rows and highlights the selected one. onBindViewHolder highlights a
 * row when its position equals selectedPosition or its item is flagged isSelected, and records
 * that position in lastSelectedPosition. A tap sets selectedPosition and asks for a full rebind.
 * It then passes the item, its position, selectedId and lastSelectedPosition to the
 * LanguageSelectCallback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElasticLinearBinding2
import level.game.R
import level.game.model.today.LanguageListItems
import app.callback.LanguageSelectCallback
import app.alerts.setDebouncedClickListener

class LanguageListAdapter(activityContext: Context, callback: LanguageSelectCallback) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    val listItems = ArrayList<LanguageListItems>()
    val itemSelectCallback : LanguageSelectCallback = callback

    /**
     * Starts at 0, so the first row is highlighted until another row is tapped.
     */
    var selectedPosition : Int = 0
    /**
     * Set while binding, so it holds whichever highlighted row was bound most recently.
     */
    var lastSelectedPosition : Int = 0
    var selectedId : String = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val rowListItemBinding: ElasticLinearBinding2 = ElasticLinearBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(rowListItemBinding)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    class LanguageViewHolder(binding: ElasticLinearBinding2) : RecyclerView.ViewHolder(binding.root) {
        val titleView: AppCompatTextView = binding.txtGoalName
        val container: LinearLayout = binding.mainLayout
        val parentLayout: LinearLayout = binding.parent
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {

        val model = listItems[position]
        holder.titleView.setText(model.name)

        if(selectedPosition == position || model.isSelected) {
            lastSelectedPosition = position
            holder.container.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
        }else {
            holder.container.setBackgroundResource(R.drawable.rect_emoji_bg)
        }
        holder.itemView.setDebouncedClickListener {
            // Highlights this row at once. notifyDataSetChanged only schedules the rebind that
            // clears the old highlight, so the callback still receives the earlier
            // lastSelectedPosition.
            holder.container.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
            selectedPosition = position
            notifyDataSetChanged()
            itemSelectCallback.onLanguageSelected(model, position, selectedId, lastSelectedPosition)
        }
    }
}
