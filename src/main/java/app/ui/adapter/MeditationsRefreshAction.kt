/*
 * Wraps a no-argument action. When it is invoked, it hands the meditations of the item held in
 * itemRef to the adapter callback's onSeeAllClicked. itemRef.element is read at call time, not at
 * construction.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.model.NewMindAllResponseItem

class MeditationsRefreshAction(
    private val adapter: MindAdapter,
    private val itemRef: Ref.ObjectRef<NewMindAllResponseItem>,
    horizontal: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        adapter.callback.onSeeAllClicked(itemRef.element.meditations)
    }
}
