/*
 * Context-taking callback that passes the given context to the view model's removeFromFavorites.
 */
package level.game.feature_mind.presentation.activities

import android.content.Context
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel

class BelreniaViewModelResumeHandler(private val vm: BelreniaViewModel) : Function1<Context, Unit> {
    override operator fun invoke(context: Context) {
        vm.removeFromFavorites(context)
    }
}
