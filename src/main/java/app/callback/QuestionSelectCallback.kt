/*
 * Callback for a question being checked or unchecked at a given position.
 */
package app.callback

import level.game.model.onboarding.QuestionListItem

interface QuestionSelectCallback {
    fun onQuestionChecked(item: QuestionListItem, position: Int, isChecked: Boolean)
}
