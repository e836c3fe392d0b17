package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef

import level.game.model.ActivityResponseItem

/**
 * Click action which hands the tapped item to the host adapter's callback.
 */
internal class OpenItemTask(
    private val host: ActivityListAdapter8,
    private val item: ObjectRef<ActivityResponseItem>,
    position: Int
) : () -> Unit {
    /**
     * The item is read from the shared reference when the click happens, not when this task is
     * built; the position argument is never used.
     */
    override fun invoke() {
        // Pass the tapped item on to the callback.
        host.callback.onActivityOpened(item.element)
    }
}
