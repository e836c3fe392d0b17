/*
 * Declares the nested navigation graph registered under route "zaltaLio". It opens on the main
 * checkout destination and holds five destinations in all, each rendering a route composable that
 * gets the shared controller and its back stack entry. Routes are matched by their exact text, so
 * navigating with a string that differs from these templates finds no destination.
 */
package level.game.feature_gift_subscription

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.zaltalio.ui.BooleanNavArgument
import app.zaltalio.ui.GiftHistoryRoute
import app.zaltalio.ui.ZaltaLioCheckoutRoute
import app.zaltalio.ui.ZaltaLioFormRoute
import app.zaltalio.ui.ZaltaLioRoute
import app.zaltalio.ui.ZaltaLioScreenComposable
import app.zaltalio.ui.OptionalStringNavArgument
import app.zaltalio.ui.OptionalStringNavArgumentB
import app.zaltalio.ui.IsInEditModeArgument as OrderDetailsNavArgument
import app.zaltalio.ui.OrderIdArgument as PaymentOrderIdNavArgument
import app.zaltalio.ui.StringNavArgument
import gift.TemplateExitTransition

internal fun NavGraphBuilder.ZaltaLioNavGraph(navController: NavHostController) {
    navigation(
        startDestination = "giftasubscriptionmainscreen",
        route = "zaltaLio"
    ) {
        composable(
            route = "giftasubscriptionmainscreen",
            content = { ZaltaLioCheckoutRoute(navController, it) }
        )

        // Query-style arguments are filled from the matching placeholders. selectedImageUrl and
        // selectedCustomMessage use the optional argument settings, and leaving this screen uses
        // TemplateExitTransition.
        composable(
            route = "giftasubscriptiontemplatescreen?isInEditMode={isInEditMode}&orderId={orderId}&selectedImageUrl={selectedImageUrl}&selectedCustomMessage={selectedCustomMessage}",
            arguments = listOf(
                navArgument("isInEditMode", BooleanNavArgument),
                navArgument("orderId", StringNavArgument),
                navArgument("selectedImageUrl", OptionalStringNavArgument),
                navArgument("selectedCustomMessage", OptionalStringNavArgumentB)
            ),
            exitTransition = TemplateExitTransition,
            content = { ZaltaLioScreenComposable(navController, it) }
        )

        // The isOrderDetails placeholder fills its argument from the query text, while orderId
        // takes its settings from the imported order id argument.
        composable(
            route = "giftasubscriptionpaymentsuccessscreen?isOrderDetails={isOrderDetails}",
            arguments = listOf(
                navArgument("isOrderDetails", OrderDetailsNavArgument),
                navArgument("orderId", PaymentOrderIdNavArgument)
            ),
            content = { ZaltaLioRoute(navController, it) }
        )

        // This destination and the redeem destination take no arguments, so their routes are plain
        // names.
        composable(
            route = "giftasubscriptionpaymenthistoryscreen",
            content = { GiftHistoryRoute(navController, it) }
        )

        composable(
            route = "giftasubscriptionredeemscreen",
            content = { ZaltaLioFormRoute(navController, it) }
        )
    }
}
