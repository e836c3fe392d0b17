/*
 * Navigates to the template screen with the isInEditMode query argument set to true.
 */
package app.zaltalio.ui

class NavigateToTemplateEditMode(private val navController: androidx.navigation.NavHostController)
    : () -> Unit {
    override fun invoke() {
        navController.navigate("giftasubscriptiontemplatescreen?isInEditMode=true")
    }
}
