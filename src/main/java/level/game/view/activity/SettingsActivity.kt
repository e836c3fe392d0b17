/*
 * Every settings row is wired through row(), which logs a button click under the row's name and
 * then runs its action. Terms and privacy pages open as a WebViewFragment in an overlay frame
 * inside this screen, and back pops that fragment before the screen finishes. Links that the pages
 * ask to open come back through onIntentRequested. The companion maps shared-link section ids to
 * screens, and WebViewActivity routes through it too.
 */
package level.game.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.account.WebViewFragment
import app.alerts.ArrayUtils
import app.alerts.navigateToHomeOrLogin
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.base.SettingsReviewListener
import app.binding.ToolbarBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import level.game.R
import level.game.view.activity.myData.DeleteAccountActivity
import level.game.view.activity.myData.MyAccountActivity
import level.game.view.activity.payment.MySubscriptionActivity

/**
 * The settings list: account, subscription, referrals, terms and privacy (shown here in a
 * WebViewFragment), rating the app, deleting or pausing the account and logging out. "imFrom"
 * names the screen it was opened from.
 */
class SettingsActivity : BaseActivity(), WebViewFragment.UrlIntentCallback {
    // Set by the shared-link helpers to the id the link carries.
    var referralSenderId = ""
    /**
     * Taken from the intent and sent with the page-visit event.
     */
    private var imFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        imFrom = intent.getStringExtra("imFrom").orEmpty()
        trackPageVisit("Settings", imFrom, "")
        val toolbar = ToolbarBinding.bind(findViewById(R.id.layoutToolbar))
        toolbar.pageTitleText.text = getString(R.string.settings)
        // The toolbar back button goes through onBackPressed, so it follows the same
        // pop-before-finish rule.
        toolbar.customBackBtn.setDebouncedClickListener { onBackPressed() }
        row(R.id.rowMyAccount, "My Account") { startActivityWithExtras(MyAccountActivity::class.java) { putString("imFrom", "Settings") } }
        row(R.id.rowSubscription, "My Subscription") { startActivityWithExtras(MySubscriptionActivity::class.java) { putString("imFrom", "Settings") } }
        row(R.id.rowReferral, "Referral") { startActivityWithExtras(ReferralActivity::class.java) { putString("imFrom", "Settings") } }
        row(R.id.rowTerms, "Terms") { openPage("https://www.app.example/terms-and-conditions?source=app") }
        row(R.id.rowPrivacy, "Privacy Policy") { openPage("https://www.app.example/privacy-policy?source=app") }
        // The review manager is created on each tap, and SettingsReviewListener gets both the
        // manager and this activity for the next step.
        row(R.id.rowRate, "Rate Us") {
            val reviewManager = ReviewManagerFactory.create(this)
            // The listener object is cast to the ReviewInfo listener type that
            // addOnCompleteListener expects.
            @Suppress("UNCHECKED_CAST")
            reviewManager.requestReviewFlow().addOnCompleteListener(SettingsReviewListener(reviewManager, this) as OnCompleteListener<ReviewInfo>)
        }
        row(R.id.rowDelete, "Delete Account") { startActivityWithExtras(DeleteAccountActivity::class.java) { putString("imFrom", "Settings") } }
        // Logout passes an empty value to initUserSession.
        row(R.id.rowLogout, "Logout") { initUserSession("") }
    }

    /**
     * Each row shares this wrapper, so the tracking call always runs before the row's own action.
     */
    private fun row(id: Int, name: String, action: () -> Unit) =
        findViewById<AppCompatTextView>(id).setDebouncedClickListener {
            trackButtonClick(name, "Settings", "")
            action()
        }

    private fun openPage(url: String) {
        val args = Bundle()
        args.putString("url", url)
        args.putString("imFrom", "Settings")
        args.putBoolean("showToolbar", false)
        // The frame is made visible before the fragment is added into it.
        findViewById<View>(R.id.layoutWebFrame).visibility = View.VISIBLE
        ArrayUtils.addFragment("Add", this, WebViewFragment(), R.id.layoutWebFrame, true, 4, args)
    }

    // Links the pages open (mail, phone, store) go to the app that handles them.
    override fun onIntentRequested(intent: Intent) {
        // If no app handles the link, the exception is printed and the screen stays as it is.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open page leaves first; with nothing on the back stack the screen finishes.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    companion object {
        /** Opens the screen a shared link names by its section id; other ids go home (or to login). */
        fun openSettingsSection(sectionId: String, context: Context) {
            // For example, "14" opens referrals and "17" opens the account. Any other id,
            // including an empty one, goes through navigateToHomeOrLogin.
            when (sectionId) {
                "14" -> startActivityNewTask(context, ReferralActivity::class.java)
                "17" -> startActivityNewTask(context, MyAccountActivity::class.java)
                else -> navigateToHomeOrLogin(context)
            }
        }
    }
}
