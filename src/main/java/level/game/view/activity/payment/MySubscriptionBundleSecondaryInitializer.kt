/*
 * Writes the source tag My Subscription under the imFrom key of a Bundle.
 */
package level.game.view.activity.payment

import android.os.Bundle

object MySubscriptionBundleSecondaryInitializer : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "My Subscription")
    }
}
