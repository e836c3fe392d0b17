/*
 * Hosts the coach list screen in a ComposeView and connects its search, load and back callbacks to
 * CoachListViewModel. Both the system back button and the screen's own back action navigate to the
 * mind main destination.
 */
package level.game.feature_mind.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fragment.hilt.HiltFragmentBase
import core.navController
import app.home.CoachListScreen
import level.game.R
import level.game.feature_mind.presentation.viewmodels.CoachListViewModel

class CoachListFragment : HiltFragmentBase() {

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed when this view is
     * destroyed, and a new one is added each time the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 🔥 Intercept system back button
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // An enabled callback consumes the back press, so the default back-stack pop does
                // not run while this view is alive.
                override fun handleOnBackPressed() {
                    navController()
                        .navigate(R.id.action_coachListFragment_to_mindMainFragment)
                }
            }
        )

        return ComposeView(requireContext()).apply {
            setContent {

                val viewModel: CoachListViewModel = hiltViewModel()

                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val isLoading by viewModel.isLoading.collectAsState()
                val searchQuery by viewModel.searchQuery.collectAsState()
                // This is the filtered list, so search text changes the shown coaches only after
                // the view model's 500 ms debounce.
                val filteredCoaches by viewModel.coaches.collectAsState()

                CoachListScreen(
                    screenState = uiState,
                    onSearch = SearchTextChangedFunction(viewModel),
                    loadCoaches = LoadCoachesFunction(viewModel),
                    isLoading = isLoading,
                    searchText = searchQuery,
                    coaches = filteredCoaches,
                    onBackPressed = remember(this@CoachListFragment) {
                        // remember keyed on the fragment keeps one back action across
                        // recompositions instead of creating a new one each time.
                        NavigateToMindMainAction(this@CoachListFragment)
                    }
                )
            }
        }
    }
}
