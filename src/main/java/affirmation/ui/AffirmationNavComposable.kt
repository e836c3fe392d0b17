/*
 * Supplies a navigation destination's content. When invoked with the animation scope, back-stack
 * entry and composer, it renders AffirmationScreenComposable. The screen's callbacks are built
 * fresh on each call: category submission goes through SubmitCategoryAction, events go to the view
 * model, and disposal pops the NavHostController's back stack.
 */
package affirmation.ui

import android.content.Context
import androidx.navigation.NavBackStackEntry
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel
import level.game.model.affirmation.AffirmationCategory
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope

class AffirmationNavComposable(
    private val viewModel: AffirmationViewModel,
    private val category: State<AffirmationCategory>,
    private val context: Context,
    private val playbackController: NavHostController,
    private val query: State<String>
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Category and query are read from their State holders at each call, so the screen
        // receives the values current at that composition; the composer and the constant 8 are
        // passed on positionally.
        AffirmationScreenComposable(
            category = category.value,
            submitCategory = SubmitCategoryAction(viewModel, context, playbackController),
            fileFullPath = query.value,
            onEvent = AffirmationEventHandler(viewModel),
            onDispose = PlaybackReleaseAction(playbackController),
            composer,
            8
        )
    }
}
