/*
 * Callback contract that hands a single favourite flag to its implementer.
 */
package level.game.model

interface FavouriteResponse {
    fun onFavouriteResponseChange( isFavourite : Boolean)
}
