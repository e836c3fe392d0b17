/*
 * Runs the code step of email or phone sign-in. onCreate reads the extras into loginMode, loginId
 * and dialCode, wires the back, resend and call actions, and on first creation adds the
 * OtpFragment, requests a code and starts the resend timer. requestOtp builds a signed token from
 * those fields, runs the phone or email request on the IO dispatcher and hands each result to
 * onOtpRequested. That callback hides the loader and passes the returned session id to the
 * fragment. The binding and the three fields must be set in onCreate before requestOtp or
 * startResendTimer can run, and the click actions reach the views through getOnbGetOtpBinding.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.alerts.ArrayUtils
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.ui.otp.OtpFragment
import app.viewmodel.LeaderboardViewModel as OnboardingViewModel
import app.viewmodel.OtpOnPhoneCoroutine
import app.viewmodel.ViewModelFactory
import app.viewmodel.getOtpOnEmail
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.CommonResponseOTP
import onboarding.FinishOtpAction
import onboarding.ResendOtpAction
import onboarding.ResendOtpNoHideAction
import onboarding.ResendOtpVoiceAction

/**
 * The OTP step of email or phone sign-in. On opening it asks the server to send a code to the
 * address or number from the extras ("imFor", "loginId", "countryCode"); the code is entered and
 * checked in the OtpFragment it hosts. Resends (by message, or by a call for phones) are counted
 * and spaced by a 30 second timer.
 */
class OnbGetOtpActivity : BaseActivity() {

    /** The views of activity_onb_get_otp that this screen and its actions use. */
    class OnbGetOtpBinding(val root: View) {
        val imgBackArrow: View = root.findViewById(R.id.imgBackArrow)
        val txtOtpSentTo: AppCompatTextView = root.findViewById(R.id.txtOtpSentTo)
        val txtResendTimer: AppCompatTextView = root.findViewById(R.id.txtResendTimer)
        val txtResendOtp: AppCompatTextView = root.findViewById(R.id.txtResendOtp)
        val txtCallMe: AppCompatTextView = root.findViewById(R.id.txtCallMe)
        /**
         * The loader is an included layout bound on its own; requestOtp shows it and
         * onOtpRequested hides it.
         */
        val layoutLoader: LoaderBinding = LoaderBinding.bind(root.findViewById(R.id.layoutLoader))
    }

    /**
     * Set in onCreate; reading it earlier, through the getter or the actions, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onbGetOtpBinding: OnbGetOtpBinding
    /**
     * Held so that a restart or onDestroy can cancel the timer that is running.
     */
    private var resendTimer: CountDownTimer? = null
    var retryCount = 0
    /**
     * Filled from the extras in onCreate; a missing extra leaves an empty string.
     */
    var loginMode = ""
    var loginId = ""
    var dialCode = ""

    fun getOnbGetOtpBinding(): OnbGetOtpBinding = onbGetOtpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_get_otp)
        onbGetOtpBinding = OnbGetOtpBinding(findViewById(R.id.mainLayout))
        loginMode = intent.getStringExtra("imFor").orEmpty()
        loginId = intent.getStringExtra("loginId").orEmpty()
        dialCode = intent.getStringExtra("countryCode").orEmpty()
        // Only the exact value "imFromobile" means phone; any other value, including a missing
        // one, takes the email path.
        val isPhone = loginMode == "imFromobile"

        // With dialCode "+91" and loginId "9876543210" the number shows as "+91 9876543210"; for
        // email only loginId is shown.
        onbGetOtpBinding.txtOtpSentTo.text =
            getString(R.string.onbOtpSentTo, if (isPhone) "$dialCode $loginId" else loginId)
        onbGetOtpBinding.imgBackArrow.setDebouncedClickListener(FinishOtpAction(this))
        // Phones get both message resend and voice call; email hides the call button and uses the
        // other resend action.
        if (isPhone) {
            onbGetOtpBinding.txtResendOtp.setDebouncedClickListener(ResendOtpAction(this))
            onbGetOtpBinding.txtCallMe.setDebouncedClickListener(ResendOtpVoiceAction(this))
        } else {
            onbGetOtpBinding.txtCallMe.visibility = View.GONE
            onbGetOtpBinding.txtResendOtp.setDebouncedClickListener(ResendOtpNoHideAction(this))
        }

        // After recreation the fragment manager restores the fragment, so no second fragment is
        // added and no new code is sent.
        if (savedInstanceState == null) {
            ArrayUtils.addFragment(
                "Replace", this, OtpFragment(), R.id.otpFragmentContainer, false, 0,
                bundleOf("loginId" to loginId, "loginFrom" to loginMode, "imFor" to loginMode)
            )
            // "0" asks for the code by message, not by call.
            requestOtp("0")
            startResendTimer()
        }
    }

    /**
     * Asks the server for a new code. [voice] is "1" to have a phone number called with the code,
     * "0" for a message. The session id that comes back goes to the OTP fragment.
     */
    fun requestOtp(voice: String) {
        // Worked out again from loginMode because actions call this method later, not only from
        // onCreate.
        val isPhone = loginMode == "imFromobile"
        onbGetOtpBinding.layoutLoader.messageText.text =
            resources.getStringArray(R.array.loaderRandomMessages).random()
        // The loader stays up until a SUCCESS or ERROR result arrives; other statuses leave it
        // shown.
        onbGetOtpBinding.layoutLoader.root.visibility = View.VISIBLE
        val claims = Jwts.builder()
        // Phone requests carry number, dial code and the voice flag; email requests carry only the
        // address.
        if (isPhone) claims.claim("contact_number", loginId).claim("country_code", dialCode).claim("voice", voice)
        else claims.claim("email", loginId)
        // The token is the compact signed JWT with "auth " in front, and it expires at the time
        // nowPlusFiveMinutes gives.
        val jwtToken = "auth " + claims.setExpiration(nowPlusFiveMinutes())
            .signWith(SignatureAlgorithm.HS256, "YOUR_OTP_JWT_SECRET".toByteArray())
            .compact()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(OnboardingViewModel::class.java)
        // Each call starts its own request and its own observer, tied to this activity's
        // lifecycle.
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) {
            if (isPhone) OtpOnPhoneCoroutine(viewModel, jwtToken) else getOtpOnEmail(viewModel, jwtToken)
        }.observe(this) { onOtpRequested(it) }
    }

    private fun onOtpRequested(resource: Resource<Any?>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                onbGetOtpBinding.layoutLoader.root.visibility = View.GONE
                // A result without data hides the loader and returns without any toast.
                val response = resource.data as CommonResponseOTP? ?: return
                // On success Details holds the session id; on failure it holds the message that is
                // shown.
                if (response.status) {
                    (supportFragmentManager.findFragmentById(R.id.otpFragmentContainer) as? OtpFragment)
                        ?.sessionId = response.Details
                    showToast(this, getString(if (loginMode == "imFromobile") R.string.onb8 else R.string.onb7))
                } else {
                    showToast(this, response.Details)
                }
            }

            ResourceStatus.ERROR -> {
                onbGetOtpBinding.layoutLoader.root.visibility = View.GONE
                // When error data is present it is reported with sendErrorEmail before the
                // no-internet notice.
                resource.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                showNoInternetOnce()
            }

            else -> {}
        }
    }

    /** Counts down 30 seconds, then offers the resend again. */
    fun startResendTimer() {
        // Cancelling the old timer first keeps two timers from writing the same text.
        resendTimer?.cancel()
        onbGetOtpBinding.txtResendTimer.visibility = View.VISIBLE
        // 30 seconds in total, ticking each second; a tick at 29_400 ms left shows 29, because the
        // division drops the remainder.
        resendTimer = object : CountDownTimer(30_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                onbGetOtpBinding.txtResendTimer.text =
                    getString(R.string.onbOtpResendIn, (millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                // The timer only ever makes the resend text visible; nothing in this class hides
                // it.
                onbGetOtpBinding.txtResendTimer.visibility = View.GONE
                onbGetOtpBinding.txtResendOtp.visibility = View.VISIBLE
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelled here so that no tick touches the views after the activity is gone.
        resendTimer?.cancel()
        super.onDestroy()
    }
}
