/*
 * Writes the item's id, as text, and a fixed origin label into the given extras Bundle when
 * invoked.
 */
package app.coach

import android.os.Bundle
import level.game.model.CoachListResponseItem

class CoachListItemBundleInitializer(private val item: CoachListResponseItem) : Function1<Bundle, Unit> {
    override fun invoke(intentExtras: Bundle) {
        intentExtras.apply {
            putString("coachId", item.id.toString())
            putString("imFrom", "Coach List")
        }
    }
}
