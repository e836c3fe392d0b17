/*
 * Follows the end of onboarding through the notification opt-in. With notifications off and the
 * switch on, continue must request POST_NOTIFICATIONS. A granted result must then open Home, whose
 * popup offers a first meditation titled "Breathing Space".
 */
package level.game.view.activity.Onboarding

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.view.activity.HomeActivity
import level.game.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnbTurnOnNotificationsActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun optInAsksForThePermissionAndGrantedGoesHomeWhichOffersTheFirstMeditation() {
        signIn(ApplicationProvider.getApplicationContext(), "new@example.com")
        val screen = Robolectric.buildActivity(OnbTurnOnNotificationsActivity::class.java).setup().get()
        // Notifications are reported as disabled before continue is tapped, and the test expects
        // that state to lead to a permission request.
        shadowOf(screen.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        screen.onbTurnOnNotificationsBinding.swcNotification.isChecked = true
        screen.onbTurnOnNotificationsBinding.btnContinue.tap()
        val asked = shadowOf(screen).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        // Robolectric only records the request, so the grant is delivered by calling
        // onRequestPermissionsResult directly with the recorded request code and permissions.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Home, opened at the end of onboarding, offers the first-day meditation in its popup.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The test waits until the popup becomes visible before reading its title.
        waitFor { home.binding.popupLayout.visibility == View.VISIBLE }
        assertEquals("Breathing Space", home.binding.popupTitleText.text.toString())
    }
}
