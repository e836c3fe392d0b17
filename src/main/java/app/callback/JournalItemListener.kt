package app.callback

import level.game.model.JournalResponseItem

interface JournalItemListener {
    /**
     * Click may pass null, but long click and delete always pass an item.
     */
    fun onJournalClick(journal: JournalResponseItem?)
    fun onJournalLongClick(item : JournalResponseItem, position: Int)

    fun onJournalDelete(item : JournalResponseItem)
}
