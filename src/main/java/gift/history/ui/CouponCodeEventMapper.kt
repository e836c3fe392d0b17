/*
 * Wraps each entered coupon code string in an OnCouponCodeChanged action and passes it to onEvent.
 */
package gift.history.ui

import app.zaltalio.ZaltaLioAction

class CouponCodeEventMapper(

    private val onEvent: (ZaltaLioAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(code: String) {

        onEvent(
            ZaltaLioAction.OnCouponCodeChanged(code)
        )
    }


}
