/*
 * Click action for an affirmation category. When invoked with no arguments, it passes its item to
 * the owner's itemSelectCallback.onCategorySelected.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import level.game.model.affirmation.AffirmationCategoryItem

class AffirmationCategoryClickAction(
    private val owner: AffirmationCategoryAdapter,
    position: Int,
    private val item: AffirmationCategoryItem
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        owner.itemSelectCallback.onCategorySelected(item)
    }
}
