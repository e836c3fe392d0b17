/*
 * Response model whose only content is a single string id.
 */
package level.game.model

data class ResponseWithIdOnly(
    val id: String
)
