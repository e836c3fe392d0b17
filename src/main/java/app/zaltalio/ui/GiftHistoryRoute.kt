/*
 * Shows the gift purchase history screen and connects its callbacks to a view model and the nav
 * controller. The view model is taken from the parent graph's back stack entry when the
 * destination has a parent route, and otherwise from the composition's store owner. Its screen
 * state is collected as Compose state, so each emission recomposes the screen. Choosing an order
 * sends a load event to the view model before navigating on.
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
import gift.history.ui.GiftPurchaseHistoryScreen
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import app.zaltalio.ZaltaLioAction as GiftSubscriptionEvents

@Composable
internal fun GiftHistoryRoute(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
) {
    // Read here so the order-details callback below can pass it to the view model event.
    val context = LocalContext.current
    // The view model is shared through the parent navigation graph's back stack entry when there is one
    val viewModel: ZaltaLioViewModel = run {
        val routeName = backStackEntry.destination.parent?.route
        if (routeName != null) {
            // Remembered per back stack entry, so recompositions reuse the same lookup.
            // getBackStackEntry throws if the parent route is not on the back stack.
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntry(routeName)
            }
            // Scoping to the parent entry gives every destination in that graph the same view
            // model instance.
            hiltViewModel(viewModelStoreOwner = parentEntry)
        } else {
            // Fails with an IllegalStateException when no owner is provided.
            val fallbackOwner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel(fallbackOwner)
        }
    }
    val uiState by viewModel.screenState.collectAsState()

    // The event is sent before navigate, so the view model already has the order when the next
    // destination composes; the route turns on its isOrderDetails flag.
    GiftPurchaseHistoryScreen(
        screenState = uiState,
        onAction = viewModel::onEvent,
        navigateToOrderDetails = {
            viewModel.onEvent(
                GiftSubscriptionEvents.LoadOrderDetailsData(
                    context = context,
                    orderDetails = it
                )
            )
            navController.navigate("giftasubscriptionpaymentsuccessscreen?isOrderDetails=true")
        },
        goBack = {
            navController.popBackStack()
        }
    )
}
