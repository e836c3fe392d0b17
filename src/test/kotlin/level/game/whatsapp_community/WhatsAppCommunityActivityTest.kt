/*
 * Tests the community page through a compose rule that launches WhatsAppCommunityActivity. The
 * first test advances the compose clock so timed messages appear, then taps join with no WhatsApp
 * package present. The second installs `com.whatsapp` in the shadow package manager and recreates
 * the activity before tapping.
 */
package level.game.whatsapp_community

import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Today banner's community page: the coach's messages appear one by one; joining opens WhatsApp's invite. */
@RunWith(RobolectricTestRunner::class)
class WhatsAppCommunityActivityTest {
    @get:Rule val compose = createAndroidComposeRule<WhatsAppCommunityActivity>()

    @Test
    fun messagesAppearAndJoiningWithoutWhatsAppSaysSo() {
        // Moves the compose clock 8,000 ms ahead so the messages timed to appear one by one have
        // shown.
        compose.mainClock.advanceTimeBy(8_000)
        compose.onNodeWithText("We have the solution", substring = true).assertExists()
        compose.onNodeWithText("Aurora Exclusive Community").performClick()
        // The default Robolectric package manager has no `com.whatsapp`, so this branch is taken.
        compose.onNodeWithText("WhatsApp not installed").assertExists()
    }

    @Test
    fun joiningWithWhatsAppOpensTheInvite() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // The activity is rebuilt after the install so it runs with the package present.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Aurora Exclusive Community").performClick()
        val invite = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.whatsapp", invite.`package`)
        // The invite must target the WhatsApp package and a chat.whatsapp.com link.
        assertEquals("chat.whatsapp.com", invite.data!!.host)
    }
}
