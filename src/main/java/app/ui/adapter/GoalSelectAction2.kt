/*
 * On invoke, turns the tapped card yellow, records its position as the adapter's selected
 * position, requests a redraw of every row, and then reports the referenced goal through the
 * goal-select callback.
 */
package app.ui.adapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.today.GoalListItems

class GoalSelectAction2(
    private val goalViewHolder: GoalListAdapter.GoalViewHolder,
    private val goalItem: GoalListAdapter,
    private val pos: Int,
    private val paymentItem: Ref.ObjectRef<GoalListItems>
) : Lambda<Unit>(0), Function0<Unit> {

  override fun invoke() {
    goalViewHolder.cardView.setCardBackgroundColor(
        goalItem.activityContext.resources.getColor(R.color.workout_yellow)
    )
    goalItem.selectedPosition = pos
    goalItem.notifyDataSetChanged()
    goalItem.itemSelectCallback.onGoalSelect(paymentItem.element)
  }
}
