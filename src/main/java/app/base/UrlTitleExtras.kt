/*
 * Puts the URL held in the shared reference, read when invoked rather than when constructed, into
 * extras together with a blank title.
 */
package app.base

import android.os.Bundle
import kotlin.jvm.internal.Ref.ObjectRef

class UrlTitleExtras(private val url : ObjectRef<String>) : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putString("url", url.element)
        extras.putString("title", "")
    }
}
