/*
 * Registers the four affirmation routes on a navigation graph. It is a function object, so it can
 * be passed wherever a NavGraphBuilder lambda is expected. Construction captures the view model,
 * state holders, controller, activity and context once. Each route then hands a subset of them to
 * its screen entry point. Most routes receive the State holders themselves, so those screens read
 * the current values. currentAffirmation is a plain String, so it stays at the value given at
 * construction.
 */
package affirmation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.AppScreen
import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel
import level.game.model.affirmation.AffirmationCategory
import level.game.feature_affirmations.presentation.states.AffirmationAudioState
import level.game.feature_affirmations.presentation.states.AffirmationStatusState

class AffirmationNavGraphBuilder(
    private val viewModel: AffirmationViewModel,
    private val screenState: State<AffirmationAudioState>,
    private val navController: NavHostController,
    private val activity: Activity,
    private val categoryScreenState: State<AffirmationStatusState>,
    private val affirmationState: State<String>,
    private val categoryState: State<String>,
    private val currentAffirmation: String,
    private val selectedCategory: State<AffirmationCategory>,
    private val context: Context
) : (NavGraphBuilder) -> Unit {

    /**
     * Call this inside a NavHost builder block. Each route string is registered once per
     * invocation.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(route = AppScreen.MainScreen.route) {
            AffirmationRouteContent(viewModel, screenState, navController, activity)
        }

        // This is the only route that receives the fixed currentAffirmation string alongside the
        // live affirmationState holder.
        builder.composable(route = AppScreen.AffirmationsVideoScreen.route) {
            AffirmationAudioContentRoute(
                viewModel,
                categoryScreenState,
                navController,
                screenState,
                affirmationState,
                categoryState,
                currentAffirmation,
                activity
            )
        }
        // The values are unwrapped here, so this destination recomposes when selectedCategory or
        // categoryState changes. Its action objects are rebuilt on every such composition.
        builder.composable(route = AppScreen.AffirmationsCategorySelectionScreen.route) {
            AffirmationCategorySelection(
                selectedCategory.value,
                SubmitCategoryAction(viewModel, context, navController),
                categoryState.value,
                AffirmationEventHandler(viewModel),
                PlaybackReleaseAction(navController)
            )
        }

        builder.composable(route = AppScreen.AffirmationsAudioScreen.route) {
            AffirmationAudioRoute(
                viewModel,
                affirmationState,
                screenState,
                navController,
                categoryState,
                categoryScreenState,
                activity
            )
        }
    }
}
