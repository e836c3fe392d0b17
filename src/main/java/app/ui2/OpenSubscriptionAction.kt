/*
 * Builds an action that opens the subscription screen from the profile activity and applies
 * subscriptionBundle to the launch extras.
 */
package app.ui2

import app.alerts.openActivity
import level.game.view.activity.myData.MyProfileActivity
import level.game.view.activity.payment.MySubscriptionActivity

fun openSubscriptionAction(activity: MyProfileActivity): () -> Unit = {
    openActivity(activity, MySubscriptionActivity::class.java, subscriptionBundle)
}
