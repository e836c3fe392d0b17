/*
 * Callback that receives the selected goal list item, which is non-null.
 */
package app.callback

import level.game.model.today.GoalListItems

interface GoalSelectCallback {
   fun onGoalSelect(item: GoalListItems)
}
