/*
 * Shows the gift subscription screen, which can also act as the order-details view when the
 * route's isOrderDetails argument is true. The view model comes from the parent graph's back stack
 * entry, so it is shared with the other gift routes, and screen state is collected as Compose
 * state. Subscribing navigates to the template route with the plan as its orderId, and cancelling
 * pops the back stack. Restoring opens HomeActivity and finishes the current activity.
 */
package app.zaltalio.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import gift.history.ui.showGiftScreen
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import level.game.view.activity.HomeActivity

/**
 * Entry point for the gift subscription screen; shares one ZaltaLioViewModel with the
 * other gift routes so state survives moving between them.
 */
@Composable
internal fun ZaltaLioRoute(
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {

    val context = LocalContext.current
    // A null arguments bundle and a missing key both yield false, since getBoolean returns false
    // for absent keys.
    val isOrderDetails = backStackEntry.arguments?.getBoolean("isOrderDetails") ?: false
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
    // The plan value is placed in the orderId query parameter as written; for example, a plan of 3
    // gives "giftasubscriptiontemplatescreen?isInEditMode=true&orderId=3".
    showGiftScreen(
        uiState = uiState,
        onEvent = viewModel::onEvent,
        isOrderDetails = isOrderDetails,
        onSubscribeClick = { plan ->
            navController.navigate("giftasubscriptiontemplatescreen?isInEditMode=true&orderId=$plan")
        },
        onCancelClick = {
            navController.popBackStack()
        },
        onRestoreClick = {
            (context as? android.app.Activity)?.let { activity ->
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                // Finishing after startActivity removes this activity from the task, so Back does
                // not return to it. If the context is not an Activity, the safe cast skips the
                // whole block.
                activity.finish()
            }
        }
    )

}
