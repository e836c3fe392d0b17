/*
 * Adds imFrom set to Music to a launch intent's extras.
 */
package wu

import android.os.Bundle

object MusicFromExtras : (Bundle) -> Unit {
  override fun invoke(intentExtras: Bundle) {
      intentExtras.putString("imFrom", "Music")
  }
}
