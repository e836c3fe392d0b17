/*
 * Wraps FavoritesViewModel.loadFavorites as a function taking a String, which is passed through
 * unchanged.
 */
package level.game.feature_body.presentation.activities

import level.game.feature_body.presentation.viewmodels.FavoritesViewModel

class LoadFavoritesRef(private val viewModel: FavoritesViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.loadFavorites(it)
    }

}
