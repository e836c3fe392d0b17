/*
 * Shows goals as tappable chips and lets the user pick up to three. Rows come from
 * filteredListItems, but the limit counts the goals already flagged isSelected in goalListItems. A
 * row is highlighted when it sits at selectedPosition or its item is flagged. Each tap reports the
 * goal to the callback and redraws every row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.SearchTagItemBinding
import app.alerts.showToast
import app.callback.GoalSelectCallback
import level.game.R
import level.game.model.today.GoalListItems

class GoalListAdapter (
    val activityContext: Context,
    val itemSelectCallback: GoalSelectCallback
) : RecyclerView.Adapter<GoalListAdapter.GoalViewHolder>() {

    val goalListItems: ArrayList<GoalListItems> = ArrayList()
    var filteredListItems: ArrayList<GoalListItems> = ArrayList()
    /**
     * Starts at 0, so the first row is highlighted before any tap; -1 means no row.
     */
    var selectedPosition = 0


    class GoalViewHolder(view: SearchTagItemBinding) : RecyclerView.ViewHolder(view.root) {
        val nameView = view.txtGoalName
        val cardView = view.cardView
    }

    override fun getItemCount(): Int {
        return filteredListItems.size
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val item = filteredListItems[position]
        val title = item.name
        holder.nameView.text = title
        val cardView = holder.cardView
        // Both checks are needed because selectedPosition marks one row while several goals can be
        // flagged.
        if(selectedPosition == position || item.isSelected){
            cardView.setCardBackgroundColor(activityContext.resources.getColor(R.color.wk_yoga))
            holder.nameView.setTextColor(activityContext.resources.getColor(R.color.white))
        } else {
            cardView.setCardBackgroundColor(activityContext.resources.getColor(R.color.white))
            holder.nameView.setTextColor(activityContext.resources.getColor(R.color.homeContent))
        }
        holder.itemView.setDebouncedClickListener {
            // Tapping a flagged goal clears its flag and the single-row highlight, then still
            // reports the goal to the callback if it has an id.
            if (filteredListItems[position].isSelected){
                item.isSelected = false
                filteredListItems[position].isSelected = false
                selectedPosition = -1
                item.id?.let { id ->
                    itemSelectCallback.onGoalSelect(item)
                }
            } else {
                // Ids of goals already flagged in goalListItems; goal.id!! throws if a flagged
                // goal has no id.
                val selected : ArrayList<String> = ArrayList()
                goalListItems.forEach {goal ->
                    if (goal.isSelected){
                        selected.add(goal.id!!)
                    }
                }
                if(selected.isNullOrEmpty()){
                    selectedPosition = position
                    itemSelectCallback.onGoalSelect(item)
                } else {
                    item.id?.let { it1 -> selected.add(it1) }
                    // The tapped goal's id is added first, so with three flagged goals the size
                    // reaches four and a toast is shown instead of a selection.
                    if (selected.size <= 3){
                        selectedPosition = position
                        item.id?.let { id ->
                            itemSelectCallback.onGoalSelect(item)
                        }
                    } else {
                        showToast(activityContext, activityContext.resources.getString(R.string.select_three_goals))
                    }
                }
            }



            // The rows are drawn again, so the highlight follows the tap.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val itemBinding =
            SearchTagItemBinding.inflate(LayoutInflater.from(parent.context), parent)

        return GoalViewHolder(itemBinding)
    }

}
