/*
 * Puts fixed url and title strings into a Bundle for WebViewActivity. As an object, it keeps no
 * state between calls.
 */
package app.base

import android.os.Bundle

object ReligioneBundleWriter : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString(
            "url",
            "https://www.religione.ai/?device_type=ANDROID"
        )
        bundle.putString("title", "Religione AI")
    }
}
