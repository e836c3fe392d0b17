/*
 * Fills launch extras with imFrom set to smallMusicPlayer, as used by OpenAudioPlayerAction.
 */
package wu

import android.os.Bundle

object SmallMusicPlayerExtras : (Bundle) -> Unit {
  override fun invoke(intentExtras: Bundle) {
      intentExtras.putString("imFrom", "smallMusicPlayer")
  }
}
