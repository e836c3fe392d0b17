/*
 * Callback that navigates the given controller to the gift payment history route.
 */
package app.zaltalio.ui

class NavigateToPaymentHistory(private val navController: androidx.navigation.NavHostController)
    : () -> Unit {
    override fun invoke() {
        navController.navigate("giftasubscriptionpaymenthistoryscreen")
    }
}
