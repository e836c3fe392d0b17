/*
 * Callbacks for a journal tag at a position: open its category, show an edit form, or confirm its
 * deletion.
 */
package app.callback

import level.game.model.JournalTagArray

interface JournalTagCallback {
    fun openCategoryFragment(itemData: JournalTagArray, position: Int)
    fun showEditForm(itemData: JournalTagArray, position: Int)
    fun showDeleteConfirmation(itemData: JournalTagArray, position: Int)
}
