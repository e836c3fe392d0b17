/*
 * Fills launch extras with imFrom set to Music and activtyType set to 3.
 */
package wu

import android.os.Bundle

object MusicTypeExtras : (Bundle) -> Unit {
  override fun invoke(intentExtras: Bundle) {
    intentExtras.putString("imFrom", "Music")
    intentExtras.putString("activtyType", "3")
  }
}
