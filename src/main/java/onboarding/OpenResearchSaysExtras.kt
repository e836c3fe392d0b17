/*
 * Writes imFrom as ResearchSays when goal research opens the mood screen.
 */
package onboarding

import android.os.Bundle

val OpenResearchSaysExtras: (Bundle) -> Unit = { extras ->
    extras.putString("imFrom", "ResearchSays")
}
