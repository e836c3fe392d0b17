/*
 * Shows goal names as selectable rows, highlighting the chosen row and reporting taps to a
 * GoalSelectListener. setGoals replaces the list and the preselected index and rebinds every row.
 * onBindViewHolder paints each row's background and records the highlighted row in
 * boundSelectedIndex. Each row's click handler reads that field to choose between deselecting and
 * selecting, then calls the listener. Rows are inflated by hand and wrapped in
 * ElasticLinearBinding.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.alerts.setDebouncedClickListener
import app.binding.ElasticLinearBinding
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.today.GoalListItems
import app.callback.GoalSelectListener

class GoalAdapter2(
    activityContext: Context,
    itemSelectCallback: GoalSelectListener
) :
    RecyclerView.Adapter<GoalAdapter2.GoalViewHolder>() {
    /**
     * Holds only the views that binding changes: the name text and the layout whose background
     * marks selection.
     */
    class GoalViewHolder(binding: ElasticLinearBinding) : RecyclerView.ViewHolder(binding.root) {
        val txtGoalName: AppCompatTextView = binding.txtGoalName
        val mainLayout =binding.mainLayout
    }

    val callback = itemSelectCallback
    val goals = ArrayList<GoalListItems>()
    /**
     * Preselected row from setGoals; a row is drawn as selected when its position equals this or
     * its item's isSelected is true.
     */
    var selectedIndex = 0
    /**
     * Row treated as highlighted by taps; set to -1 after a deselect. Each bind of a selected row
     * overwrites it, so with several selected items it holds the one bound last.
     */
    var boundSelectedIndex = 0
    var selectedId = ""
    /**
     * Clears and refills goals from listModel, so later edits to the caller's list are not seen;
     * the full rebind lets onBindViewHolder recompute boundSelectedIndex.
     */
    fun setGoals(listModel: ArrayList<GoalListItems>, selectedIndex:Int, selectedId:String) {
        this.selectedId = selectedId
        this.selectedIndex = selectedIndex
        goals.clear()
        goals.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return goals.size
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val goal = goals[position]
        holder.txtGoalName.text = goal.name

        // Example: with selectedIndex 2, row 2 is highlighted even if its goal is not selected,
        // and row 0 is also highlighted if its goal's isSelected is true.
        if (selectedIndex != position && !goal.isSelected) {
            holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg)
        } else {
            boundSelectedIndex = position
            holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
        }

        holder.itemView.setDebouncedClickListener {
            // A null secondary_id or help_text reaches the listener as an empty string.
            var secondary_id = ""
            var textHelp = ""
            if (goal.secondary_id != null)
                secondary_id = goal.secondary_id!!
            if (goal.help_text != null)
                textHelp = goal.help_text!!
            // Tapping the highlighted row deselects it; tapping any other row moves the highlight
            // there.
            if (boundSelectedIndex == position) {
                //deselect goal
                boundSelectedIndex = -1
                notifyItemChanged(boundSelectedIndex)
                notifyItemChanged(position)
                callback.onGoalSelected(
                    position,
                    isSelected = false,
                    key = goal.key,
                    id = goal.id,
                    name = goal.name,
                    parentId = goal.id,
                    secondaryId = secondary_id,
                    textHelp = textHelp
                )
            } else {
                //select goal
                if (boundSelectedIndex != -1) {
                    // Asks RecyclerView to rebind the previously highlighted row before the index
                    // moves.
                    notifyItemChanged(boundSelectedIndex)
                }
                boundSelectedIndex = position
                notifyItemChanged(position)
                // The selecting report passes goal.id as both id and parentId and asserts that the
                // name is non-null.
                callback.onGoalSelected(
                    position,
                    isSelected = true,
                    key = goal.key,
                    id = goal.id,
                    name = goal.name!!,
                    parentId = goal.id,
                    secondaryId = secondary_id,
                    textHelp = textHelp
                )
            }
            // Runs after either branch, so every tap ends with one more call reporting the row's
            // final selection state.
            callback.onGoalSelected(
                position,
                isSelected = boundSelectedIndex == position,
                name = goal.name!!,
                key = goal.key,
                id = goal.id,
                parentId = goal.id,
                secondaryId = secondary_id,
                textHelp = textHelp
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoalViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_goal_rv, parent, false)
        // Looks up a required child view, failing with the name of the first one missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val mainLayout = requireChild<LinearLayout>(R.id.mainLayout)
        val parentLayout = requireChild<LinearLayout>(R.id.parent)
        val txtGoalName = requireChild<AppCompatTextView>(R.id.txtGoalName)
        // The inflated root must be an ElasticLayout, or this cast throws ClassCastException.
        val binding = ElasticLinearBinding(view as ElasticLayout, mainLayout, parentLayout, txtGoalName)
        return GoalViewHolder(binding)
    }
}
