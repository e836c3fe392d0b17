/*
 * Covers the two ways DeleteAccountActivity ends a session: deleting after a reason and a
 * confirmation, and pausing. Each test signs in, stores subscriptionStatus as INACTIVE, opens the
 * screen from Settings, then taps through the page shown in layoutFragmentView. Both end in
 * assertSignedOut, then sign in again with the same e-mail to see what the server kept: a new uuid
 * after a delete, account_disabled 1 after a pause.
 */
package level.game.view.activity.myData

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import level.game.R
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.tap
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Deleting or pausing the account, opened from Settings by a free user (home stored "INACTIVE"). */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the sign-in happens on the first read inside open(); the later signIn in the delete
     * test runs after it and can return a different uuid.
     */
    private val uuid by lazy { signIn(app, "gone@example.com").uuid }

    private fun open(): DeleteAccountActivity {
        // Read only to trigger the lazy sign-in before the screen is built.
        uuid
        SharePreferenceManager.getInstance(app).putStringValue("subscriptionStatus", "INACTIVE")
        return Robolectric.buildActivity(DeleteAccountActivity::class.java,
            Intent(app, DeleteAccountActivity::class.java).putExtra("imFrom", "Settings")).setup().get()
    }

    /** The session ended: the login hub opened and nothing of the user is stored. */
    private fun assertSignedOut(screen: DeleteAccountActivity) {
        // peek leaves the Intent in the queue, so the next line can still take it and check its
        // class.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(OnbLoginOptionsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // getUserLogin must return null once nothing of the user is stored.
        assertNull(SharePreferenceManager.getInstance(app).getUserLogin())
    }

    @Test
    fun aReasonAndTheConfirmDeleteTheAccountAndEndTheSession() {
        val screen = open()
        screen.comingSoonBinding.btnDeleteAccount.tap()
        val page = screen.comingSoonBinding.layoutFragmentView
        // Delete with no reason chosen is refused with the onb22 toast, and no dialog opens.
        page.findViewById<View>(R.id.btnDelete).tap()
        assertEquals(screen.getString(R.string.onb22), ShadowToast.getTextOfLatestToast())
        // Choosing layout1 as the reason lets the next Delete tap go on to the confirmation
        // dialog.
        page.findViewById<View>(R.id.layout1).tap()
        page.findViewById<View>(R.id.btnDelete).tap()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The delete action is on the negative button, so its label is checked before it is
        // clicked.
        assertEquals(screen.getString(R.string.deleteAccountDelete), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertSignedOut(screen)
        assertEquals(screen.getString(R.string.onb23), ShadowToast.getTextOfLatestToast())
        // Signing in again with the same e-mail yields a new uuid, which shows the old account is
        // gone from the server.
        assertNotEquals("the server forgot the user", uuid, signIn(app, "gone@example.com").uuid)
    }

    @Test
    fun pausingDisablesTheAccountAndEndsTheSession() {
        val screen = open()
        screen.comingSoonBinding.btnPauseAccount.tap()
        // Pausing needs no reason and no dialog; one tap on btnPause ends the session.
        screen.comingSoonBinding.layoutFragmentView.findViewById<View>(R.id.btnPause).tap()
        assertSignedOut(screen)
        assertEquals(screen.getString(R.string.account_paused), ShadowToast.getTextOfLatestToast())
        // The server keeps the account but marks it disabled.
        assertEquals(1, signIn(app, "gone@example.com").account_disabled)
    }
}
