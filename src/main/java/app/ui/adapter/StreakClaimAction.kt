/*
 * Forwards a streak-claim click to the adapter's callback with the row position and that streak's
 * last-day flag.
 */
package app.ui.adapter

import kotlin.jvm.internal.Lambda

class StreakClaimAction(private val adapter: StreakAdapter,
                        private val position: Int) :
    Lambda<kotlin.Unit>(0), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
		adapter.callback.onClickStreakClaim(position, adapter.streaks!![position].isLastDay)
	}

}
