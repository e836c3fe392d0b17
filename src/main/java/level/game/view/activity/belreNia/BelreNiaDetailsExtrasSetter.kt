package level.game.view.activity.belreNia

import android.os.Bundle
import kotlin.jvm.internal.Lambda

/**
 * Fills the extras read by BelreNiaStartActivity: the tracking source and the first item of
 * listOfItem.
 */
class BelreNiaDetailsExtrasSetter(val activity: BelreNiaDetailsActivity) : Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        val bundle = extras
        bundle.putString("imFrom", activity.trackScreen)
        bundle.putSerializable(
            "activityListItem",
            activity.listOfItem.get(0)
        )
    }
}
