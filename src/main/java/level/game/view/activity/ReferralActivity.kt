package level.game.view.activity

import android.os.Bundle
import app.account.ReferralsFragment
import app.alerts.ArrayUtils
import app.base.BaseActivity
import app.binding.ReferralActivityBinding
import level.game.session.SharePreferenceManager

/**
 * Hosts ReferralsFragment (the friends who joined with the user's code, link copy and WhatsApp
 * share); the terms open over it in a WebViewFragment. [referralLink] is the shared link that the
 * splash screen routes as a "Referral" sharable link with this user as the sender.
 */
class ReferralActivity : BaseActivity() {
    private lateinit var referralBinding: ReferralActivityBinding
    var referralCode = ""
    var referralLink = ""

    fun getReferralBinding() = referralBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        referralBinding = ReferralActivityBinding.inflate(layoutInflater)
        setContentView(referralBinding.root)
        trackPageVisit("Referral", intent.getStringExtra("imFrom").orEmpty(), "")
        // Empty when there is no stored login or it has no entries.
        referralCode = SharePreferenceManager.getInstance(this).getUserLogin()?.firstOrNull()?.referal_code.orEmpty()
        // userId follows "Referral_", so the link names this user as the sender. For example, user
        // 42 gives "sharableLink=Referral_42", with this app's package as apn.
        referralLink = "https://links.app-share.example/share/?link=http://app-share.example/api/share.php?sharableLink=Referral_" +
            userId + "&apn=" + packageName
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ArrayUtils.addFragment("Replace", this, ReferralsFragment(), referralBinding.layoutFragment.id, false, 4, intent.extras)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open terms page is popped first; back only finishes when none is open.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }
}
