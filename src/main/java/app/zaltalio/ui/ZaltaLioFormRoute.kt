/*
 * Shows the gift redeem screen with the view model shared across the parent navigation graph. Both
 * exit paths first send OnPurchaseGift to the view model. One exit then pops the back stack, and
 * the other starts HomeActivity through startActivityFresh. Screen state is collected as Compose
 * state, so the screen recomposes whenever the view model emits.
 */
package app.zaltalio.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.alerts.startActivityFresh
import gift.history.ui.GiftRedeemScreen
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import app.zaltalio.ZaltaLioAction as GiftSubscriptionEvents
import level.game.view.activity.HomeActivity

@Composable
internal fun ZaltaLioFormRoute(
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {


    // Captured for the goToToday callback, which starts the home activity from this context.
    val context = LocalContext.current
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
            // Used only without a parent graph. It throws if no owner is provided.
            val fallbackOwner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel(fallbackOwner)
        }
    }
    val uiState by viewModel.screenState.collectAsState()

    // Each exit sends OnPurchaseGift before leaving, so the shared view model sees the event
    // whichever way the user goes.
    GiftRedeemScreen(
        state = uiState,
        onEvent = viewModel::onEvent,
        onBack = {
            viewModel.onEvent(GiftSubscriptionEvents.OnPurchaseGift)
            navController.popBackStack()
        },
        goToToday = {
            viewModel.onEvent(GiftSubscriptionEvents.OnPurchaseGift)
            startActivityFresh(context, HomeActivity::class.java)
        }
    )
}
