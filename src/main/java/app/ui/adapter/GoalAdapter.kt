/*
 * Shows each GoalListItems name as a tappable row and reports taps to a GoalSelectListener. A tap
 * stores the tapped position and requests a full redraw. It then passes the item, its position,
 * screenType and currentPosition to the listener.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.body.ViewUtils
import app.binding.LinearRowBinding
import app.callback.GoalSelectListener
import level.game.R
import level.game.model.today.GoalListItems

class GoalAdapter(activityContext: Context, private val itemSelectCallback: GoalSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listItems: ArrayList<GoalListItems> = ArrayList()
    /**
     * Starts at 0, so the first row counts as selected until a row is tapped.
     */
    private var selectedPosition: Int = 0
    private var currentPosition: Int = 0
    private var screenType: String = ""

    override fun getItemCount(): Int {
        return listItems.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val cashHolder: GoalViewHolder = holder as GoalViewHolder
        val root = holder.itemView
        val position = pos
        val item = listItems[position]
        val name: String = item.name
        cashHolder.goalNameView.text = name
        // currentPosition ends up as whichever matching row was bound last. An item whose
        // isSelected is null counts as not selected.
        if (selectedPosition == position || item.isSelected == true) {
            currentPosition = position
        }
        root.setDebouncedClickListener {
            selectedPosition = position
            // notifyDataSetChanged only schedules the rebind, so the currentPosition handed to the
            // callback still holds the value recorded before this tap.
            notifyDataSetChanged()
            itemSelectCallback.onGoalSelected(item, position, screenType, currentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View = ViewUtils.inflateView(
            parent, "parent", R.layout.adapter_item_ocuupation_list, parent, false
        )
        return GoalViewHolder(LinearRowBinding.bind(root))
    }

    class GoalViewHolder(view: LinearRowBinding) : RecyclerView.ViewHolder(view.root) {
        val goalNameView: AppCompatTextView = view.txtGoalName
    }
}
