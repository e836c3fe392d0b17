/*
 * Shows a row of goal-category chips built from numeric category ids and reports the tapped chip
 * to GoalSelectCallback. updateCategories rebuilds the chips and sets the highlighted position. A
 * tap moves the highlight to that position and redraws every chip before calling the callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.SearchTagItemBinding
import app.callback.GoalSelectCallback
import level.game.R
import level.game.model.today.GoalListItems

class GoalFilterAdapter(
    activityContext: Context,
    private val onGoalSelect: GoalSelectCallback
) :
    RecyclerView.Adapter<GoalFilterAdapter.GoalViewHolder>() {


    private val context = activityContext
    private val filteredItems = ArrayList<GoalListItems>()
    private val categoryNames = ArrayList<String>()
    private var selectedCategory: Int = 0

    /**
     * Maps a category id to its chip label; 4 and any unknown id fall through to "Mind".
     */
    fun getCategoryName(categoryId: Int): String {
        return when (categoryId) {
            1 -> "Workout"
            2 -> "Meditation"
            3 -> "Music"
            5 -> "Sleep"
            else -> "Mind"
        }
    }

    /**
     * category is a position in the rebuilt list, not a category id. With two or more ids an "All"
     * chip with id "0" goes first, so [1, 5] gives All, Workout and Sleep at positions 0 to 2. A
     * single id gives no All chip, and an empty list gives no chips.
     */
    fun updateCategories(category: Int, listCategory: ArrayList<Int>) {
        selectedCategory = category
        categoryNames.clear()
        filteredItems.clear()

        if (listCategory.size > 1) {
            categoryNames.add("All")
            filteredItems.add(GoalListItems("0", "All", false))
        }
        for (categoryId in listCategory) {
            categoryNames.add(getCategoryName(categoryId))
            filteredItems.add(
                GoalListItems(
                    categoryId.toString(),
                    getCategoryName(categoryId),
                    false
                )
            )
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    class GoalViewHolder(binding: SearchTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val goalName = binding.txtGoalName
        val cardView = binding.cardView
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val item = filteredItems[position]
        val goalName: String? = item.name
        holder.goalName.text = goalName

        // A chip is highlighted when its position matches selectedCategory or the item is flagged.
        // Chips built in updateCategories all start unflagged.
        if (selectedCategory == position || item.isSelected) {
            holder.cardView.setCardBackgroundColor(context.resources.getColor(R.color.wk_yoga))
            holder.goalName.setTextColor(context.resources.getColor(R.color.white))
        } else {
            holder.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white))
            holder.goalName.setTextColor(context.resources.getColor(R.color.homeContent))
        }

        // The yellow fill appears at once on tap, then the rebind requested by
        // notifyDataSetChanged redraws the chip in the selected colour. The callback receives an
        // item whose id is the category id, or "0" for All.
        holder.itemView.setDebouncedClickListener {
            holder.cardView.setCardBackgroundColor(context.resources.getColor(R.color.workout_yellow))
            selectedCategory = position
            notifyDataSetChanged()
            onGoalSelect.onGoalSelect(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SearchTagItemBinding.inflate(inflater, parent, false)
        return GoalViewHolder(binding)
    }
}
