package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef

import level.game.model.ActivityResponseItem

/**
 * Click action which hands a list item and its position to the host adapter's callback.
 */
internal class ItemActionTask(
    private val host: FavoriteActivityAdapter,
    private val item: ObjectRef<ActivityResponseItem>,
    private val position: Int
) : () -> Unit {
    /**
     * The item and the position captured at bind time are passed on together; the position is not
     * looked up again at click time.
     */
    override fun invoke() {
        // Perform a FavoriteCallback action.
        host.favoriteCallback.onItemClick(
            item.element,
            position
        )
    }
}
