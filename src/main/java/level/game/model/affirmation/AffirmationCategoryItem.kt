/*
 * Immutable category entry with image URL, text, type and integer id, implementing
 * java.io.Serializable.
 */
package level.game.model.affirmation

import java.io.Serializable

data class AffirmationCategoryItem(
    val category: String,
    val category_img_url: String,
    val affirmation: String,
    val type: String,
    val id: Int,
): Serializable
