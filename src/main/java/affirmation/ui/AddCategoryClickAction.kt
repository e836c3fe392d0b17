/*
 * Click handler that logs an analytics button event, then passes its stored category to the
 * selection callback.
 */
package affirmation.ui

import level.game.compose_utils.trackButtonClick

class AddCategoryClickAction(private val category: String, private val onCategorySelected: (String) -> Unit): () -> Unit {
    override fun invoke() {
        trackButtonClick("Add Affirmation Category", "Affirmation", "")
        onCategorySelected(category)
    }
}
