/*
 * When invoked, toggles selection of the referenced item through the adapter's download callback;
 * nothing happens if that callback is null.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import level.game.model.ActivityResponseItem

class DownloadsCompletedAction(
    private val downloadsAdapter: FavoriteActivityAdapter,
    private val downloadItem: Ref.ObjectRef<ActivityResponseItem>
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    downloadsAdapter.downloadCallback?.toggleSelection(downloadItem.element)
  }
}
