/*
 * Entry composable for the add/edit template destination. It reads isInEditMode and orderId from
 * the back-stack arguments, gets ZaltaLioViewModel from Hilt and renders AddEditTemplateScreen
 * with the collected state. Screen events go to the view model's onEvent, and both of the last two
 * callbacks pop the back stack.
 */
package app.zaltalio.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import gift.history.ui.AddEditTemplateScreen
import level.game.compose_utils.trackPageVisit
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel
import app.zaltalio.ZaltaLioAction as GiftSubscriptionEvents

@Composable
fun ZaltaLioScreenComposable(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Missing arguments fall back to false and an empty order id.
    val isInEditMode = backStackEntry.arguments?.getBoolean("isInEditMode") ?: false
    val orderId = backStackEntry.arguments?.getString("orderId") ?: ""
    val graphRoute = backStackEntry.destination.parent?.route
    // The view model is shared with the parent graph's entry when there is one
    val viewModel: ZaltaLioViewModel = if (graphRoute == null) {
        hiltViewModel()
    } else {
        // remember is keyed on backStackEntry, so the parent entry is not looked up again on every
        // recomposition.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(graphRoute) }
        hiltViewModel(parentEntry)
    }
    AddEditTemplateScreen(
        viewModel.state.collectAsState().value,
        viewModel::onEvent,
        {
            // On completion this sends OnRetry, then opens the payment success screen while
            // popping the template screen inclusively, then records the page visit.
            viewModel.onEvent(GiftSubscriptionEvents.OnRetry)
            navController.navigate("giftasubscriptionpaymentsuccessscreen", navOptions { GiftTemplateNavBuilder(this) })
            trackPageVisit("Gift Purchase Screen", "Gift Add Template Screen")
        },
        isInEditMode,
        orderId,
        { navController.popBackStack() },
        { navController.popBackStack() }
    )
}
