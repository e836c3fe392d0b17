/*
 * Tags launch extras with imFrom set to the fixed value Setting.
 */
package app.base

import android.os.Bundle

object SettingSourceExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("imFrom", "Setting")
    }
}
