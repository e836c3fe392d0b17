/*
 * Nav options that pop back to the template screen route, removing that screen too through
 * InclusivePopUp.
 */
package app.zaltalio.ui

import androidx.navigation.NavOptionsBuilder

object GiftTemplateNavBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("giftasubscriptiontemplatescreen", InclusivePopUp)
    }
}
