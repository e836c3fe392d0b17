/*
 * Sets imFrom to Wisdom in the bundle it is given.
 */
package app.wisdom.story

import android.os.Bundle

object PutWisdomSourceAction : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", "Wisdom")
    }
}
