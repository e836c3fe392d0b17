/*
 * Wraps an AffirmationCategoryItem array that defaults to empty; the generated equals compares
 * that array by reference.
 */
package level.game.model.affirmation

data class AffirmationCategory(
    val data: Array<AffirmationCategoryItem> = arrayOf()
)
