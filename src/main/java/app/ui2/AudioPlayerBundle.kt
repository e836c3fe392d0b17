/*
 * Tags a launch Bundle's "imFrom" extra with the "smallMusicPlayer" source.
 */
package app.ui2

import android.os.Bundle

val audioPlayerBundle: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "smallMusicPlayer")
}
