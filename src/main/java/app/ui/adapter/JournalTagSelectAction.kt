package app.ui.adapter

import kotlin.jvm.internal.Ref.ObjectRef
import level.game.model.JournalTagArray

/**
 * Reports the selection of a journal tag to the adapter's callback.
 */
class JournalTagSelectAction(
  private val host: JournalTagAdapter,
  private val item: ObjectRef<JournalTagArray>,
  private val index: Int,
) : () -> Unit {
  /**
   * Reads the ref when invoked, not when this action was created.
   */
  override fun invoke() {
    host.callback.showDeleteConfirmation(item.element, index)
  }
}
