/*
 * Hosts the mind main screen in a ComposeView and gives it an action that navigates to the coach
 * list.
 */
package level.game.feature_mind.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import core.navController
import app.home.ScaffoldWithPadding

class MindMainFragment : Fragment() {


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
        // The NavController is looked up once, when the view is created. The action keeps that
        // controller, so the composable never has to resolve it.
        val navController = navController()
        return ComposeView(requireContext()).apply {
            setContent {
                ScaffoldWithPadding(NavigateToCoachListAction(navController))
            }
        }
    }


}
