/*
 * Builds the subscription-status screen from the signed-in user's stored Google subscription and
 * the inherited premiumTill value. onCreate inflates the binding and its two included layouts,
 * chooses which of the change-plan and cancel cards show and what the change-plan button says,
 * formats the expiry line, and wires buttons that open the referral, payment and cancellation
 * screens. The subscription getters re-read shared preferences on every access, so they reflect
 * whatever is stored when onCreate runs. onResume refreshes nothing.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.alerts.applyInsetListener
import app.alerts.isUnlocked
import app.alerts.openActivityWithExtras
import app.alerts.reformatDate
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.FaqHeaderBinding
import binding.MySubscriptionBinding
import app.binding.ToolbarBinding
import level.game.R
import level.game.session.SharePreferenceManager
import level.game.view.activity.ReferralActivity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

class MySubscriptionActivity : BaseActivity() {

    lateinit var mySubscriptionBinding: MySubscriptionBinding

    private lateinit var layoutToolbarBinding: ToolbarBinding

    lateinit var layoutFeaturesBoxBinding: FaqHeaderBinding

    // The plan as the server last reported it for the signed-in user.
    private val googleSubscription get() = SharePreferenceManager.getInstance(this).getUserLogin()?.firstOrNull()?.google_subscription
    /**
     * If there is no stored user, no first entry or no subscription, the status falls back to
     * "INACTIVE", which both checks below treat as unpaid.
     */
    private val subscriptionStatus get() = googleSubscription?.status ?: "INACTIVE"
    private val planLabel get() = googleSubscription?.subscription_type ?: ""
    /**
     * Delegates to isUnlocked with the inherited premiumTill string. It is read inside the try
     * below, so anything it throws is caught there.
     */
    private val isPremium get() = isUnlocked(premiumTill)

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mySubscriptionBinding = MySubscriptionBinding.inflate(layoutInflater)

        // Both included layouts are asserted to be present, so onCreate throws
        // NullPointerException if the binding lacks either one.
        layoutToolbarBinding = mySubscriptionBinding.layoutToolbar!!

        layoutFeaturesBoxBinding = mySubscriptionBinding.layoutPaymentFeatureBox!!

        setContentView(mySubscriptionBinding.root)

        applyInsetListener(mySubscriptionBinding.root, mutableListOf<ViewGroup>(mySubscriptionBinding.mainLayout))

        //Toolbar
        val titleText = getString(R.string.mySubscription)
        layoutToolbarBinding.pageTitleText.text = titleText
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        mySubscriptionBinding.planLabel.text =planLabel
        layoutFeaturesBoxBinding.titleText.text = getString(R.string.payment43)
        // This first pass works by status. Any value other than exactly "ACTIVE" gets the upgrade
        // text and the unpaid logo. The logo is set only here.
        if (subscriptionStatus !="ACTIVE")
        {
            mySubscriptionBinding.btnChangeMyPlan.text = getString(R.string.upgradeForFeature1)
            mySubscriptionBinding.cardChangeMyPlan.visibility = View.VISIBLE
            mySubscriptionBinding.imgLogo.setImageResource(R.drawable.payment_unpaid_user)
        }
        else
        {
            mySubscriptionBinding.btnChangeMyPlan.text = getString(R.string.payment40)
            mySubscriptionBinding.cardCancelSubscription.visibility = View.VISIBLE
            mySubscriptionBinding.cardChangeMyPlan.visibility = View.VISIBLE
            mySubscriptionBinding.imgLogo.setImageResource(R.drawable.payment_paid_user)
        }
        // This second pass runs after the first and sets the visibility of both cards and the
        // button text in each status branch, so those final values come from the status check. If
        // anything throws, the views keep whatever was set before the throw.
        try
        {
            if (isPremium)
                mySubscriptionBinding.cardCancelSubscription.visibility = View.VISIBLE
            else
                mySubscriptionBinding.cardChangeMyPlan.visibility = View.VISIBLE

            // For example, "CANCELLED" hides the cancel card and shows the upgrade text. Any other
            // value, such as "ACTIVE" or an unexpected one, shows both cards with the payment40
            // text.
            if (subscriptionStatus == "INACTIVE" || subscriptionStatus == "CANCELLED") {
                mySubscriptionBinding.cardCancelSubscription.visibility = View.GONE
                mySubscriptionBinding.cardChangeMyPlan.visibility = View.VISIBLE
                mySubscriptionBinding.btnChangeMyPlan.text = getString(R.string.upgradeForFeature1)
            } else {
                mySubscriptionBinding.cardCancelSubscription.visibility = View.VISIBLE
                mySubscriptionBinding.cardChangeMyPlan.visibility = View.VISIBLE
                mySubscriptionBinding.btnChangeMyPlan.text = getString(R.string.payment40)
            }
        }
        catch (exception : Exception)
        {
        }

        // These two handlers keep exactly one of seeAllLayout and closeAllLayout visible. The full
        // feature list is shown only while closeAllLayout is.
        layoutFeaturesBoxBinding.seeAllLayout!!.setDebouncedClickListener {
            layoutFeaturesBoxBinding.seeAllFeaturesLayout!!.visibility = View.VISIBLE
            layoutFeaturesBoxBinding.seeAllLayout!!.visibility = View.GONE
            layoutFeaturesBoxBinding.closeAllLayout!!.visibility = View.VISIBLE
        }

        layoutFeaturesBoxBinding.closeAllLayout!!.setDebouncedClickListener {
            layoutFeaturesBoxBinding.seeAllFeaturesLayout!!.visibility = View.GONE
            layoutFeaturesBoxBinding.seeAllLayout!!.visibility = View.VISIBLE
            layoutFeaturesBoxBinding.closeAllLayout!!.visibility = View.GONE
        }

        //code for expiry date
        val endDate: LocalDate =try {
            LocalDate.parse(reformatDate(premiumTill, "yyyy/MM/dd", "yyyy-MM-dd"))
        }
        catch (exception: Exception){
            LocalDate.now()
        }

        // Only a date strictly before today counts as ended, so a plan ending today still reads
        // "Ends on".
        val defaultString = if (endDate < LocalDate.now()) {
            "Ended on : "
        }
        else {
            "Ends on : "
        }

        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
        val formatter = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)

        // stays null when premiumTill cannot be parsed
        var formattedDate: String? = null
        try {
            val originalDate = dateFormat.parse(premiumTill)
            val calendarInstance = Calendar.getInstance()
            calendarInstance.time = originalDate!!

            val day = calendarInstance.get(Calendar.DAY_OF_MONTH)
            // The range 11..13 is checked first, so 11, 12 and 13 get "th". Otherwise the last
            // digit decides: for example, 21 gives "st", 22 gives "nd" and 23 gives "rd".
            val suffix: String = when {
                day in 11..13 -> "th"
                day % 10 == 1 -> "st"
                day % 10 == 2 -> "nd"
                day % 10 == 3 -> "rd"
                else -> "th"
            }

            // The suffix is quoted so the pattern treats its letters as literal text rather than
            // as format letters. Day 2 then prints as "2nd", followed by the full month name and
            // the year.
            formatter.applyPattern("d'$suffix' MMMM yyyy")

            formattedDate = formatter.format(originalDate)

        } catch (exception: Exception) {

        }

        val finalString = defaultString + formattedDate

        mySubscriptionBinding.txtEndDate.text = finalString


        // Each of these three buttons opens its screen with a prepared extras bundle passed to
        // openActivityWithExtras.
        mySubscriptionBinding.layoutReferral.setDebouncedClickListener {

            val bundle = MySubscriptionBundleInitializer
            openActivityWithExtras(ReferralActivity::class.java, bundle)
        }

        mySubscriptionBinding.btnChangeMyPlan.setDebouncedClickListener {
            val bundle = MySubscriptionBundleAltInitializer
            openActivityWithExtras(PaymentPageActivity::class.java, bundle)
        }

        //function for cancel subscription btn
        mySubscriptionBinding.btnCancelSubscription.setDebouncedClickListener {
            val bundle = MySubscriptionBundleSecondaryInitializer
            openActivityWithExtras(PaymentCancelActivity::class.java, bundle)
        }

        // The visit is recorded last, after the views are set, with the caller's "imFrom" extra or
        // an empty string.
        trackPageVisit("My Subscription", intent.getStringExtra("imFrom") ?: "", "")
    }

    /**
     * Back closes the screen directly, just like the toolbar back button.
     */
    override fun onBackPressed() {
        finish()
    }

}
