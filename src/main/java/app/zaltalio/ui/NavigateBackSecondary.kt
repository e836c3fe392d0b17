/*
 * Callback that pops the top destination off the given NavHostController's back stack.
 */
package app.zaltalio.ui

class NavigateBackSecondary(private val navController: androidx.navigation.NavHostController)
    : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
