/*
 * Types an e-mail padded with spaces into the server-failure screen, submits it, and waits for the
 * "Email stored" toast. The field must then be empty.
 */
package level.game.view.activity

import level.game.SessionRule
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerFailedActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun leftEmailIsSentToBeToldWhenTheServiceIsBack() {
        val screen = Robolectric.buildActivity(ServerFailedActivity::class.java).setup().get()
        // The surrounding spaces are part of the input the screen must accept.
        screen.activityBinding.messageView.setText(" user@example.com ")
        screen.activityBinding.submitButton.tap()
        waitFor { ShadowToast.getTextOfLatestToast() == "Email stored" }
        assertEquals("", screen.activityBinding.messageView.text.toString())
    }
}
