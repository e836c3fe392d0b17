/*
 * When invoked with no arguments, it passes its journal tag and position to the owning
 * JournalTagAdapter's callback.openCategoryFragment.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.JournalTagArray

class JournalTagClickAction(
    private val owner: JournalTagAdapter,
    private val item: JournalTagArray,
    private val position: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        owner.callback.openCategoryFragment(item, position)
    }
}
