/*
 * Pops the top destination off the given navigation controller's back stack when invoked.
 */
package affirmation.ui

import androidx.navigation.NavHostController

 class PopBackStackAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
