/*
 * Fills the launch bundle for an activity item with its category, the "Diary Fragment" source, and
 * its id as text, so an id of 7 becomes "7".
 */
package app.diary.handlers

import android.os.Bundle
import level.game.model.ActivityResponseItem

class OpenActivityItemAction(private val item: ActivityResponseItem) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("selectedJournalType", item.category)
        bundle.putString("imFrom", "Diary Fragment")
        bundle.putString("selectedJournalId", item.id.toString())
    }

}
