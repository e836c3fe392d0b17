package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef
import level.game.model.JournalTagArray

/**
 * Reports a click on a journal tag to the adapter's callback.
 */
class JournalTagClickAction2(
  private val host: JournalTagAdapter,
  private val item: ObjectRef<JournalTagArray>,
  private val index: Int,
) : () -> Unit {
  /**
   * The item is read from the ref at click time, so it reflects whatever the ref holds then.
   */
  override fun invoke() {
    host.callback.showEditForm(item.element, index)
  }
}
