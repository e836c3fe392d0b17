/*
 * Fills the launch bundle for a journal entry with its type, the "Log Fragment" source, and the
 * whole item, which putSerializable stores as a Serializable.
 */
package app.diary.handlers

import android.os.Bundle
import level.game.model.JournalResponseItem

class OpenJournalItemAction(private val item: JournalResponseItem) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("journalWriteType", item.type)
        bundle.putString("imFrom", "Log Fragment")
        bundle.putSerializable("journalResponseItem", item)
    }

}
