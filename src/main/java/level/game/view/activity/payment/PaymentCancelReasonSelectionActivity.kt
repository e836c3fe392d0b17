/*
 * Shows a screen where the user picks why they are cancelling a payment plan, then either goes on
 * to cancel or switches plans. onCreate builds the views, greets the user and fills the adapter
 * with five fixed reasons. The adapter reports a tap through onReasonSelected, which stores the
 * reason text. The cancel button reads that stored reason and the typed feedback before opening
 * the next screen. onResume recolours the system bars on every return to the foreground.
 */
package level.game.view.activity.payment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showToast
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.CardFormBinding
import app.binding.ToolbarBinding
import app.ui.adapter.PaymentCancelReasonAdapter
import layout.ReasonListBinding
import level.game.R
import level.game.model.PaymentCancelReasonItems
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import app.callback.PaymentCancelReasonListener as ReasonSelectionListener
import affirmation.PreferenceUtils
import androidx.core.content.ContextCompat as ContextColorHelper

/**
 * Passed to the adapter as its listener, so reason taps come back to this activity.
 */
class PaymentCancelReasonSelectionActivity : BaseActivity(), ReasonSelectionListener {

    private lateinit var paymentCancelReasonSelectionActivityBinding: CardFormBinding
    private val binding: CardFormBinding get() = paymentCancelReasonSelectionActivityBinding

    private lateinit var layoutPaymentCancelReasonBinding: ReasonListBinding
    private val layoutBinding : ReasonListBinding get() = layoutPaymentCancelReasonBinding

    private val paymentCancelReasons: ArrayList<PaymentCancelReasonItems> = ArrayList()
    /**
     * Tracks whether the reason list is collapsed and picks the branch of the header toggle;
     * starts true.
     */
    private var reasonListClosed = true
    private lateinit var paymentCancelReasonAdapter : PaymentCancelReasonAdapter

    private lateinit var layoutToolbarBinding: ToolbarBinding

    /**
     * An empty string means no reason is chosen yet; only onReasonSelected sets it, and the cancel
     * button checks it.
     */
    var selectedReason = ""
    /**
     * Refreshed only when the cancel button is clicked, not as the user types.
     */
    var feedbackAnswer = ""

    override fun onReasonSelected(item: PaymentCancelReasonItems) {
        selectedReason = item.reason
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        paymentCancelReasonSelectionActivityBinding = CardFormBinding.inflate(layoutInflater)
        layoutPaymentCancelReasonBinding = binding.layoutPaymentCancelReasons
        layoutToolbarBinding = binding.layoutToolbar

        setContentView(binding.root)
        applyInsetListener(binding.root,listOf(binding.mainLayout))

        trackPageVisit("Cancel Subscription Reason", "Cancel Subscription", "")

        // If the stored login or its name is null, the safe-call chain gives null, and toString
        // turns it into the literal text "null".
        val userName = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.name.toString()
        val payment46 = getString(R.string.payment46)
        // For example, a user named Sam gets "Sam, " followed by the payment46 string.
        val finalText = "$userName, $payment46"
        binding.txtName.text=finalText

        // Hardcoded cancel reasons.
        paymentCancelReasons.add(
            PaymentCancelReasonItems(
                1,"Is there something that made you dissatisfied with the service? "
            )
        )
        // Ids run 1 to 5 in insertion order, and the adapter shows them in that same order.
        paymentCancelReasons.add(
            PaymentCancelReasonItems(
            2,"Is there such content that lead to your cancellation? "
        ))
        paymentCancelReasons.add(PaymentCancelReasonItems(
            3,"Do you just want to cancel autopay?"
        ))
        paymentCancelReasons.add(PaymentCancelReasonItems(
            4,"Did you face any technical issues that lead to cancellation?"
        ))
        paymentCancelReasons.add(PaymentCancelReasonItems(
            5,"Please share any feedback/suggestions to improve our offerings"
        ))

        // Show both action cards.
        binding.cardCancelSubscription.visibility = View.VISIBLE
        binding.cardChangeMyPlan.visibility = View.VISIBLE

        // Render cancel reasons.
        setupLayoutManager(this, layoutBinding.recyclerViewCancelReasons, "vertical")
        // The activity is passed twice: once as the context and once as the
        // ReasonSelectionListener.
        paymentCancelReasonAdapter = PaymentCancelReasonAdapter(this,this)
        layoutBinding.recyclerViewCancelReasons.adapter = paymentCancelReasonAdapter
        // The adapter's list is changed directly, so notifyDataSetChanged is needed for the
        // RecyclerView to draw the rows.
        paymentCancelReasonAdapter.reasons.addAll(paymentCancelReasons)
        paymentCancelReasonAdapter.notifyDataSetChanged()

        // Click handlers.
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            finish()
        }

        layoutBinding.layoutOpenCloseReason.setDebouncedClickListener {
            // Each tap flips the list between VISIBLE and GONE and swaps the arrow icon, keeping
            // reasonListClosed in step.
            if(reasonListClosed) {
                layoutBinding.recyclerViewCancelReasons.visibility = View.VISIBLE
                layoutBinding.imgDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                reasonListClosed = false
            }else{
                layoutBinding.recyclerViewCancelReasons.visibility = View.GONE
                layoutBinding.imgDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                reasonListClosed = true
            }
        }

        binding.btnChangeMyPlan.setDebouncedClickListener {
            // Changing the plan does not need a chosen reason.
            startActivityWithExtras(this,
                PaymentPageActivity::class.java,
                CancelSubscriptionReasonBundleInitializer)
        }

        binding.btnCancelSubscription.setDebouncedClickListener {
            // Cancel subscription path: require a reason, otherwise stay on screen and show a toast.
            feedbackAnswer = binding.etAnswer.text.toString()
            // The activity itself goes to the bundle initializer after feedbackAnswer is set, so
            // both fields hold their current values at that moment.
            if (selectedReason != "") {
                startActivityWithExtras(this,
                    PaymentCancelMemeActivity::class.java,
                    CancelReasonSelectionBundleInitializer(this))
            } else {
                showToast(this, "Please select reason")
            }
        }
    }
    override fun onResume() {
        super.onResume()
        window.apply {
            // The translucent flag must be cleared and system-bar backgrounds enabled for the bar
            // colours below to show.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // status bar color
            statusBarColor = ContextColorHelper.getColor(
                this@PaymentCancelReasonSelectionActivity,
                R.color.paymentPageBg
            )
            // Both bars use paymentPageBg so they match the page background.
            navigationBarColor = ContextColorHelper.getColor(
                this@PaymentCancelReasonSelectionActivity,
                R.color.paymentPageBg
            )
        }
    }
}
