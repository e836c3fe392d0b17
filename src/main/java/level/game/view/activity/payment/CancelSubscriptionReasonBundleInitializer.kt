package level.game.view.activity.payment

import android.os.Bundle

//object that initializes Bundle with "imFrom" key and string value "Cancel Subscription Reason"
// Function1 is a function that takes a Bundle (input parameter), then Unit as a return type.
// invoke function is the definition or implementation.

object CancelSubscriptionReasonBundleInitializer :Function1<Bundle, Unit> {
    /**
     * Uses the same "imFrom" key as the other initializers; only this value marks the reason
     * screen.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom","Cancel Subscription Reason")
    }
}
