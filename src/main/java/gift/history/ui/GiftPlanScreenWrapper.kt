/*
 * Calls ScreenContent with the gift plan state and all its callbacks, packaged as a (Composer,
 * Int) lambda so the same call can be made again from the stored arguments.
 */
package gift.history.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.zaltalio.ZaltaLioAction
import app.zaltalio.GiftASubscriptionState as ZaltaLioState

class GiftPlanScreenWrapper(
    private val changed: Int,
    private val onCorporateClick: () -> Unit,
    private val onCouponClick: () -> Unit,
    private val onContinueClick: () -> Unit,
    private val onHowItWorksClick: () -> Unit,
    private val onPlanSelected: (ZaltaLioAction) -> Unit,
    private val state: ZaltaLioState,
) :
    (Composer, Int) -> Unit {


    /**
     * The int argument is ignored; the stored changed mask, with its lowest bit set, is passed
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, i: Int): Unit {
        return ScreenContent(
            state = state,
            onPlanSelected = onPlanSelected,
            onCorporateClick = onCorporateClick,
            onCouponClick = onCouponClick,
            onContinueClick = onContinueClick,
            onHowItWorksClick = onHowItWorksClick,
            composer = (composer),
            changed = updateChangedFlags(changed or 1)
        )
    }


}
