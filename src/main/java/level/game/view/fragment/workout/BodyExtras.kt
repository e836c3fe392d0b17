/*
 * Bundle filler that marks the launched screen as opened from Body; OpenPaymentAction passes it.
 */
package level.game.view.fragment.workout

import android.os.Bundle

object BodyExtras : Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) = extras.putString("imFrom", "Body")
}
