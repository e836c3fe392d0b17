/*
 * Builds the main gift screen on top of a view model that is shared through the parent navigation
 * graph when there is one. Screen state is collected as Compose state, and events go straight to
 * the view model. The navigation callbacks are built from the nav controller, and the partnership
 * email action is built from the hosting activity.
 */
package app.zaltalio.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import gift.history.ui.ZaltaLioMainScreen
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel

@Composable
internal fun ZaltaLioCheckoutRoute(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {

    // The view model is shared through the parent navigation graph's back stack entry when there is one
    val viewModel: ZaltaLioViewModel = run {
        val routeName = backStackEntry.destination.parent?.route
        if (routeName != null) {
            // Remembered per back stack entry. getBackStackEntry throws if the parent route is not
            // on the back stack.
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntry(routeName)
            }
            hiltViewModel(viewModelStoreOwner = parentEntry)
        } else {
            // Used only when the destination has no parent graph. It throws if no owner is
            // provided.
            val fallbackOwner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel(fallbackOwner)
        }
    }

    val uiState by viewModel.screenState.collectAsState()
    // The cast throws ClassCastException if the composition is not hosted directly by an Activity.
    val context = LocalContext.current as Activity
    // Going back finishes the whole activity instead of popping the back stack, so this screen
    // acts as the flow's root.
    ZaltaLioMainScreen(
        screenState = uiState,
        onEvent = viewModel::onEvent,
        continueToMakeTemplateScreen = NavigateToTemplateScreen(navController),
        navigateToHistoryScreen = NavigateToPaymentHistory(navController),
        navigateToGiftRedeemScreen = NavigateToRedeemScreen(navController),
        goBack = {
            context.finish()
        },
        sendEmailForPartnerships = SendPartnershipEmailAction(context)
    )
}
