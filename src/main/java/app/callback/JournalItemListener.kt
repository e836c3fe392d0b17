/*
 * Callbacks for a journal entry: open it, click it or delete it. The default onActionClick routes
 * "edit" to a click and "delete" to deletion, and any other string, including an unknown one,
 * opens the entry.
 */
package app.callback

import level.game.model.JournalResponseItem

interface JournalItemListener {
    fun onItemOpened(item: JournalResponseItem)
    fun onItemClicked(item : JournalResponseItem, position: Int)

    fun onDeleteClicked(item : JournalResponseItem)

    /** The journal row's actions: "edit", "delete" or "open". */
    fun onActionClick(item: JournalResponseItem, position: Int, action: String) = when (action) {
        "edit" -> onItemClicked(item, position)
        "delete" -> onDeleteClicked(item)
        else -> onItemOpened(item)
    }
}
