/*
 * Same template route as NavigateToTemplateEditMode, but with isInEditMode set to false.
 */
package app.zaltalio.ui

class NavigateToTemplateScreen(private val navController: androidx.navigation.NavHostController)
    : () -> Unit {
    override fun invoke() {
        navController.navigate("giftasubscriptiontemplatescreen?isInEditMode=false")
    }
}
