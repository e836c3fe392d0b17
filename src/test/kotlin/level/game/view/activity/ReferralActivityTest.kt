/*
 * Opens Referrals the way Settings does and checks the hosted fragment once it has loaded. The
 * empty state must show, with the loader hidden. The invite link copied to the clipboard must hold
 * the user's referral code and "Referral_" followed by the uuid. The refer button must send that
 * same text to WhatsApp.
 */
package level.game.view.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.account.ReferralsFragment
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Referrals as Settings opens them: the friends who joined (none yet), the link copied and shared on WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun copiesAndSharesTheLinkWithTheUsersCode() {
        val user = signIn(app, "friend@example.com")
        val screen = Robolectric.buildActivity(ReferralActivity::class.java,
            Intent(app, ReferralActivity::class.java).putExtra("imFrom", "Settings")).setup().get()
        // single throws unless the activity holds exactly one fragment.
        val page = screen.supportFragmentManager.fragments.single() as ReferralsFragment
        waitFor { page.emptyLayout.visibility == View.VISIBLE && page.loaderLayout.visibility == View.GONE }
        page.inviteLinkButton.tap()
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text serves as the failure message. The non-empty check matters because
        // contains with an empty code would always be true.
        assertTrue(copied, user.referal_code.isNotEmpty() && copied.contains(user.referal_code) && copied.contains("Referral_" + user.uuid))
        page.referButton.tap()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals("com.whatsapp", share.`package`)
        // The shared text must equal the clipboard text exactly, so both buttons build the same
        // link.
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
