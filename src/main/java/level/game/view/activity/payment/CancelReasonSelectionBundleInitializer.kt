package level.game.view.activity.payment

import android.os.Bundle

//class that initializes Bundle with the activity's "selectedReason" and "otherReason" values
// Function1 is a function that takes a Bundle (input parameter), then Unit as a return type.
// invoke function is the definition or implementation.

class CancelReasonSelectionBundleInitializer(private val activity: PaymentCancelReasonSelectionActivity) :
    Function1<Bundle, Unit> {
    /**
     * Both values are read when invoke runs, so the Bundle holds what the activity has at that
     * moment.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putString("selectedReason",activity.selectedReason)
        bundle.putString("otherReason", activity.feedbackAnswer)
    }
}
