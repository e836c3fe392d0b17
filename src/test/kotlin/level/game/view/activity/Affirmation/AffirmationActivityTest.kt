/*
 * Opens AffirmationActivity under Robolectric, as from Home at position 0, for a signed-in user,
 * then taps its record buttons and feeds it permission results. The first test follows the audio
 * path into AffirmationAudioVideoActivity, refreshes its affirmation and goes through
 * AffirmationCategoryActivity and back. The second checks the toasts for a denied permission and
 * for a device with no front camera. Each test sets the front-camera feature on the shadow
 * PackageManager before the open it applies to.
 */
package level.game.view.activity.Affirmation

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import level.game.SessionRule
import level.game.signIn
import level.game.tap
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The camera/mic practice screen as the content router opens it (type 9): record buttons, the audio affirmation they open, and the permission answers. */
@RunWith(RobolectricTestRunner::class)
class AffirmationActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * Runs before each test, so every open() finds a signed-in user.
     */
    @Before fun start() { signIn(app, "user@example.com") }

    /**
     * Builds and fully sets up a fresh activity on each call, with the extras imFrom "Home" and
     * position 0.
     */
    private fun open() = Robolectric.buildActivity(AffirmationActivity::class.java,
        Intent(app, AffirmationActivity::class.java).putExtra("imFrom", "Home").putExtra("position", 0)).setup().get()

    @Test
    fun recordAudioOpensTheAudioAffirmation() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        open().mainLayoutBinding.btnRecordAudio.tap()
        // nextStartedActivity removes and returns the oldest started intent, so this is the one
        // the record-audio tap launched.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AffirmationAudioVideoActivity::class.java.name, next.component!!.className)
        assertEquals("affirmationAudio", next.getStringExtra("imFor"))
        // asked without a category, it shows the affirmation's own category; Refresh shows another of that category
        val screen = Robolectric.buildActivity(AffirmationAudioVideoActivity::class.java, next).setup().get()
        // Polled because the category text appears after setup. Any of these three categories
        // passes, since the test does not choose one.
        waitFor { screen.binding.txtCategory.text.toString() in setOf("Confidence", "Calm", "Gratitude") }
        val first = screen.binding.affirmationText.text.toString()
        screen.binding.btnRefresh.tap()
        // Refresh must change the text. Comparing against the first value read keeps the test
        // independent of which affirmation comes first.
        waitFor { screen.binding.affirmationText.text.toString() != first }
        // After the refresh, the shown category still matches the screen's own categoryName.
        assertEquals(screen.categoryName, screen.binding.txtCategory.text.toString())
        // leaving the category list by back keeps the category shown
        screen.binding.txtCategory.tap()
        // The category list is built from the intent that the category tap started.
        val categories = Robolectric.buildActivity(AffirmationCategoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        categories.onBackPressed()
        // The intent started on back must carry categoryItem equal to the category the audio
        // screen showed.
        assertEquals(screen.categoryName, shadowOf(app).nextStartedActivity.getStringExtra("categoryItem"))
    }

    @Test
    fun deniedPermissionOrNoFrontCameraIsToldToTheUser() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        val activity = open()
        // Feeds a denied CAMERA result with the test's request code straight into the callback,
        // without any system dialog.
        activity.onRequestPermissionsResult(1337, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Camera and Mic permission is required for affirmation", ShadowToast.getTextOfLatestToast())
        // Turned off before the second open, so that screen finds no front camera when record
        // video is tapped.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false)
        open().mainLayoutBinding.btnRecordVideo.tap()
        assertEquals("No front camera detected.", ShadowToast.getTextOfLatestToast())
    }
}
