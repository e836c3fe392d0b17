/*
 * popUpTo block that also removes the target destination itself from the back stack.
 */
package app.zaltalio.ui

import androidx.navigation.PopUpToBuilder

object InclusivePopUp : (PopUpToBuilder) -> Unit {
    override operator fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
