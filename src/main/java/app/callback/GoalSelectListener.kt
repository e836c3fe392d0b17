/*
 * Callbacks for editing a goal and for selecting one; selection comes in two overloads.
 */
package app.callback

import level.game.model.today.GoalListItems

interface GoalSelectListener {
    fun onGoalEdited(goal: GoalListItems?, pos: Int, emojiIcon: String?, emojiId: Int)

    // The forms that GoalAdapter, GoalSelectAction and GoalAdapter2 call.
    fun onGoalSelected(goal: GoalListItems?, pos: Int, selectedId: String?, previousPosition: Int)
    /**
     * This overload takes the goal's fields as separate strings, plus its new selection state.
     */
    fun onGoalSelected(position: Int, isSelected: Boolean, key: String?, id: String, name: String, parentId: String, secondaryId: String, textHelp: String)
}
