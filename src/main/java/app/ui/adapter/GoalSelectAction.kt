/*
 * Zero-argument action for a goal row: it highlights the row, stores the position as the adapter's
 * selection, redraws the whole list, then reports the goal to the adapter's callback.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.R
import level.game.model.today.GoalListItems

class GoalSelectAction(private val holder: GoalAdapter2.GoalViewHolder, private val adapter: GoalAdapter2, private val position: Int, private val goal: GoalListItems) :
    Lambda<kotlin.Unit>(0), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
		holder.mainLayout.setBackgroundResource(R.drawable.rect_emoji_bg_selected)
		adapter.selectedIndex = position
		adapter.notifyDataSetChanged()
		val selectedId = adapter.selectedId
		val boundSelectedIndex = adapter.boundSelectedIndex
		adapter.callback.onGoalSelected(goal, position, selectedId, boundSelectedIndex)
	}

}
