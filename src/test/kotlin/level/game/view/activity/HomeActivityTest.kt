/*
 * Exercises HomeActivity's navigation. home() builds the screen and drains every activity it
 * starts at launch, so each later nextStartedActivity read belongs to the action just performed.
 * One test walks a map of side-menu ids to the screens they open, then checks the support mail
 * link and the level bar. Another taps the profile card and the reminder icon on a shown window.
 * The last two drive the store review and an in-app update through PlayStore's update object, from
 * the offer to the install.
 */
package level.game.view.activity

import android.view.View
import androidx.core.view.GravityCompat
import level.game.PlayStore
import level.game.R
import level.game.TestHost
import level.game.assertShownWithSize
import level.game.tap
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity
import level.game.view.activity.ZaltaDex.ZaltaDexActivity
import level.game.view.activity.myData.MyAccountActivity
import level.game.view.activity.myData.MyHistoryActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home's side menu and toolbar (its profile card opens the menu) open their screens; the store's review and in-app update run through Home. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule val backend = SignedInBackend()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        .also { home -> while (shadowOf(home).nextStartedActivity != null) Unit }

    @Test
    fun sideMenuAndToolbarOpenTheirScreens() {
        val home = home()
        val menu = mapOf(
            R.id.sideMenuProfile to MyAccountActivity::class.java, R.id.sideMenuReminder to ReminderAlarmListActivity::class.java,
            R.id.sideMenuSetting to SettingsActivity::class.java, R.id.sideMenuPremium to PaymentPageActivity::class.java,
            R.id.sideMenuZaltaDex to ZaltaDexActivity::class.java, R.id.sideMenuReligione to WebViewActivity::class.java,
            R.id.sideMenuGuide to UrlVideoPlayerActivity::class.java)
        // Each menu action's Intent is removed right after it is checked, so one entry's screen
        // cannot satisfy the check for another.
        for ((item, screen) in menu) {
            home.binding.sideMenu.menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        home.binding.sideMenu.menu.performIdentifierAction(R.id.sideMenuSupport, 0)
        // Support opens a mail Intent rather than a screen, so its data string is compared instead
        // of a component.
        assertEquals("mailto:", shadowOf(home).nextStartedActivity.dataString)
        home.toolbarBinding.progressLevelLayout.tap()
        assertEquals(MyHistoryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theToolbarsProfileCardOpensTheSideMenuAndItsReminderIconTheReminders() {
        // The screen is shown in a window first, so the views are laid out before their size is
        // checked.
        val home = home().also { TestHost.show(it) }
        home.toolbarBinding.userImageCard.apply { assertShownWithSize() }.tap()
        assertTrue(home.binding.drawer.isDrawerOpen(GravityCompat.START))
        // The drawer is closed without animation, so it is already shut when the reminder icon is
        // tapped.
        home.binding.drawer.closeDrawer(GravityCompat.START, false)
        home.toolbarBinding.reminderLayout.apply { assertShownWithSize() }.tap()
        assertEquals(ReminderAlarmListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateUsThanksTheUserOnceTheStoreReviewEnds() {
        home().binding.sideMenu.menu.performIdentifierAction(R.id.sideMenuRate, 0)
        // The thank-you toast appears only after the review flow reports that it ended, which
        // happens asynchronously.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thank You for Rating Us", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUpdateTheStoreOffersIsDownloadedThenInstalledFromTheUpdateBar() {
        // The update is offered before Home is built, so Home finds it while starting.
        val store = PlayStore.updates(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(2) }
        val home = home()
        val bar = home.binding.updateLayout
        waitFor { bar.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.homeUpdate3), home.binding.updateProgressText.text.toString())
        bar.tap()
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.setTotalBytesToDownload(200)
        store.setBytesDownloaded(84)
        // 84 of 200 bytes gives 42%, which is appended to the downloading text.
        assertEquals(home.getString(R.string.homeUpdate8) + " 42%", home.binding.updateProgressText.text.toString())
        store.downloadCompletes()
        assertEquals(home.getString(R.string.homeUpdate2), home.binding.updateProgressText.text.toString())
        // With the download complete, a tap on the same bar leads to the install instead of the
        // confirmation dialog.
        bar.tap()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
