/*
 * Callback that records a page visit with the redeem and main screen names before navigating to
 * the redeem route.
 */
package app.zaltalio.ui

import level.game.compose_utils.trackPageVisit

class NavigateToRedeemScreen(private val navController: androidx.navigation.NavHostController)
    : () -> Unit {
    override fun invoke() {
        trackPageVisit("Gift Redeem Screen", "Gift Main Screen")
        navController.navigate("giftasubscriptionredeemscreen")
    }
}
