/*
 * Fills a lazy grid scope with one category's items by building a CategoryListItemSlot from the
 * category, the selection callback and the selected key.
 */
package affirmation.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import level.game.model.affirmation.AffirmationCategory

class AffirmationGridContent(
    private val category: AffirmationCategory,
    private val onItemSelected: (String) -> Unit,
    private val selectedKey: String,
    private val spanCount: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val itemCount = category.data.size
        // The slot is built on every invocation and applied directly to the grid scope it was
        // handed.
        val itemContent = CategoryListItemSlot(category, onItemSelected, selectedKey)
        itemContent(lazyGridScope)
    }
}
