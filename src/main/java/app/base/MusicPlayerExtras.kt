/*
 * Fills an intent extras bundle marking the launch source as smallMusicPlayer.
 */
package app.base

import android.os.Bundle

val MusicPlayerExtras: (Bundle) -> Unit = { bundle ->
    bundle.putString("imFrom", "smallMusicPlayer")
}
