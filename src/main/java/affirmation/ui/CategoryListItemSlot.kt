/*
 * Fills a lazy grid with one CategoryItem per entry in the category list, marking the entry whose
 * name equals the current category.
 */
package affirmation.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import level.game.model.affirmation.AffirmationCategory

class CategoryListItemSlot(
    private val categoriesList: AffirmationCategory,
    private val onCategorySelected: (String) -> Unit,
    private val category: String
): (LazyGridScope) -> Unit {

    override fun invoke(p1: LazyGridScope) {
        // Items are read by index on demand, and an empty data list adds no cells.
        return p1.items(count = categoriesList.data.size, itemContent = { index: Int ->
            val item = categoriesList.data.get(index)
            CategoryItem(item.category, onCategorySelected, category == item.category, item.category_img_url)
        })
    }

}
