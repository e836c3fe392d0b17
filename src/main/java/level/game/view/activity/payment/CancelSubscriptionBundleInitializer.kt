package level.game.view.activity.payment

import android.os.Bundle

//object that initializes a Bundle with the key-value pair "imFrom" to "Cancel Subscription"; it has Bundle as input parameter with Unit as return type
object CancelSubscriptionBundleInitializer :Function1<Bundle, Unit> {
    /**
     * Sets the "imFrom" extra to the cancel-subscription source label.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom","Cancel Subscription")
    }
}
