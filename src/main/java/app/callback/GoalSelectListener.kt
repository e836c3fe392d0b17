package app.callback

import level.game.model.today.GoalListItems

interface GoalSelectListener {
    /**
     * goal and emojiIcon may be null; emojiId is always an int.
     */
    fun onGoalSelected(goal: GoalListItems?, pos: Int, selectedId: String?, previousPosition: Int)
}
