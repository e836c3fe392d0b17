/*
 * Callback that receives the chosen affirmation category, which may be null.
 */
package app.callback

import level.game.model.affirmation.AffirmationCategoryItem

interface AffirmationCategorySelectCallback {
    fun onCategorySelected(item: AffirmationCategoryItem?)
}
