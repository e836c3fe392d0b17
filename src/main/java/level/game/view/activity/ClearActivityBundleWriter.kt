/*
 * Fills an extras Bundle for a sharable-link launch. It stores the whole response and sets the
 * played item position to 0.
 */
package level.game.view.activity

import android.os.Bundle
import kotlin.jvm.internal.Lambda
import level.game.model.IdWiseDataResponse

internal class ClearActivityBundleWriter(private val response: IdWiseDataResponse) : Lambda<Unit>(1), Function1<Bundle, Unit> {
    override fun invoke(putExtras: Bundle) {
        putExtras.putString("imFrom", "sharableLink")
        putExtras.putSerializable("activityListItem", response)
        putExtras.putInt("playedItemPosition", 0)
    }
}
