package app.ui.otp

import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivity
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.callbacks.LoginManager
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.ui2.AccountDataObserver
import app.viewmodel.HomeViewModel
import app.viewmodel.LeaderboardViewModel as OnboardingViewModel
import app.viewmodel.VerifySecondaryMobileBlock
import app.viewmodel.ViewModelFactory
import app.viewmodel.fetchVerifySecondaryEmail
import app.viewmodel.updateTokenDetailsCoroutine
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.CommonResponseOTP
import level.game.session.SharePreferenceManager
import level.game.utils.WebEngageUserSync
import level.game.view.activity.Onboarding.OnbQuestionsActivity
import level.game.view.activity.myData.MyAccountActivity

/**
 * Entry and check of a one-time code. Its arguments say what the code is for: "imFor" is the flow
 * ("updateSecondaryDetails" when a signed-in user adds a second contact, else sign-in), "loginFrom"
 * how the user logs in ("imForEmail" or "imFromobile"), "loginId" the address or number the code
 * went to, "sessionId" the server's session of that code, and for a second contact "userId" and
 * "countryCode". In sign-in the hosting screen sends and resends the code; for a second contact the
 * fragment resends it itself.
 */
class OtpFragment : Fragment() {

    lateinit var etpinview: AppCompatEditText
    lateinit var loaderLayout: View
    lateinit var txtLoaderMsg: AppCompatTextView
    private lateinit var txtResendOtp: AppCompatTextView
    private lateinit var txtResendTimer: AppCompatTextView
    lateinit var viewModel: OnboardingViewModel
    private var resendTimer: CountDownTimer? = null

    /**
     * These default to empty, so missing arguments read as empty strings, not null. Any flowType
     * other than "updateSecondaryDetails" is treated as sign-in.
     */
    var flowType = ""
    var loginVia = ""
    var loginId = ""
    var sessionId = ""
    var userId = ""
    var countryCode = ""
    var enteredOtp = ""
    var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            flowType = it.getString("imFor").orEmpty()
            loginVia = it.getString("loginFrom").orEmpty()
            loginId = it.getString("loginId").orEmpty()
            // Unlike the other arguments, a missing sessionId keeps the current value instead of
            // becoming empty.
            sessionId = it.getString("sessionId") ?: sessionId
            userId = it.getString("userId").orEmpty()
            countryCode = it.getString("countryCode").orEmpty()
        }
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etpinview = view.findViewById(R.id.etpinview)
        loaderLayout = view.findViewById(R.id.loaderLayout)
        txtLoaderMsg = view.findViewById(R.id.txtLoaderMsg)
        txtResendOtp = view.findViewById(R.id.txtResendOtp)
        txtResendTimer = view.findViewById(R.id.txtResendTimer)
        // A long press on the code field opens the context menu, which carries the paste item
        // added in onCreateContextMenu.
        registerForContextMenu(etpinview)
        view.findViewById<View>(R.id.btnVerifyOtp).setDebouncedClickListener(SubmitOtpAction(this))
        // Only the second-contact flow gets the resend link and timer. In sign-in the host
        // resends, so the link stays hidden.
        if (flowType == "updateSecondaryDetails") {
            txtResendOtp.setDebouncedClickListener(ResendOtpAction(this))
            startResendTimer()
        } else {
            txtResendOtp.visibility = View.GONE
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menu.add(R.string.onbOtpPaste).setOnMenuItemClickListener(ClipboardPasteListener(this))
    }

    /**
     * Takes the server's answer to a code check or a resend. A refused code shows the server's
     * reason; a resend ("status" true, no user) brings the new session; a matched sign-in code
     * stores the user and goes on to the questions, or to Home once onboarding is done.
     */
    fun handleOtpResponse(response: CommonResponseOTP?) {
        // Answers can arrive after the fragment is detached, and requireContext would throw then.
        if (response == null || !isAdded) return
        if (!response.status) {
            showToast(requireContext(), response.Details)
            return
        }
        val user = response.user
        // A success with no user is a resend. Details holds the new session id, and later checks
        // must use it.
        if (user.isNullOrEmpty()) {
            sessionId = response.Details
            showToast(requireContext(), getString(R.string.onb7))
            return
        }
        val preferences = SharePreferenceManager.getInstance(requireContext())
        // The user is stored before routing, so both branches below find it saved.
        preferences.saveUserLogin("userDate", user)
        preferences.putBooleanValue("isGoalMBLevelSet", response.experience_onboardingCompleted)
        // Login flags are set only once onboarding is complete. Otherwise the questions screen
        // opens, carrying the login method.
        if (response.onboardingCompleted) {
            preferences.putBooleanValue("islogin", true)
            preferences.putBooleanValue("clearData", true)
            preferences.putBooleanValue("isMindExperienceVisible", true)
            preferences.putBooleanValue("isBodyExperienceVisible", true)
            // user is non-empty here, so user[0] exists.
            LoginManager().loginFromFragment(this, requireContext(), user[0].uuid.toString(), loginVia)
            WebEngageUserSync.syncUserProfile(user, "UpdateProfile")
        } else {
            requireContext().openActivity(OnbQuestionsActivity::class.java) { putString("loginFrom", loginVia) }
        }
    }

    /** A second contact was verified: the account screen stores the server's profile and opens again with it. */
    fun verifySecondaryOtp() {
        // This path needs MyAccountActivity as host. Any other host makes this cast throw
        // ClassCastException.
        val account = requireActivity() as MyAccountActivity
        val token = "auth " + Jwts.builder()
            .claim("auth_token", SharePreferenceManager.getInstance(account).getUserLogin()?.firstOrNull()?.jwt_token)
            .claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
            .compact()
        // The result is observed on the activity, not this fragment, so it is still handled after
        // the fragment's view is gone.
        val homeViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        ApiRequestRunner.execute<Resource<Any>>(Dispatchers.IO) { updateTokenDetailsCoroutine(homeViewModel, token) }
            .observe(account, AccountDataObserver(account))
    }

    /**
     * Sends a new code to the second contact being added: a phone number when the user logs in
     * by email, else an email address.
     */
    fun showLoaderAndSend() {
        txtLoaderMsg.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        loaderLayout.visibility = View.VISIBLE
        // The second contact is the other kind: email users add a phone number, phone users add an
        // email address.
        val toPhone = loginVia == "imForEmail"
        val claims = Jwts.builder()
            .claim("auth_token", SharePreferenceManager.getInstance(requireContext()).getUserLogin()?.firstOrNull()?.jwt_token)
            .claim("user_id", userId)
        if (toPhone) claims.claim("contact_number", loginId).claim("country_code", countryCode)
        else claims.claim("email", loginId)
        // This token expires five minutes after it is built.
        val token = "auth " + claims.setExpiration(nowPlusFiveMinutes())
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
            .compact()
        val homeViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        // The result is observed on the view's lifecycle, so it is dropped once the view is
        // destroyed.
        if (toPhone) {
            ApiRequestRunner.execute<Resource<Any>>(Dispatchers.IO) { VerifySecondaryMobileBlock(this, homeViewModel, token) }
                .observe(viewLifecycleOwner, OtpResendObserver(this))
        } else {
            ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { homeViewModel.fetchVerifySecondaryEmail(this, token) }
                .observe(viewLifecycleOwner, OtpResendObserver(this))
        }
    }

    /** Counts down 30 seconds, then offers the resend again. */
    fun startResendTimer() {
        // Cancelling first keeps a second tap from running two timers over the same labels.
        resendTimer?.cancel()
        txtResendOtp.visibility = View.GONE
        txtResendTimer.visibility = View.VISIBLE
        // The timer runs 30 s and ticks every second. The seconds shown are whole, truncated: with
        // 29,400 ms left the label reads 29.
        resendTimer = object : CountDownTimer(30_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                txtResendTimer.text = getString(R.string.onbOtpResendIn, (millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                txtResendTimer.visibility = View.GONE
                txtResendOtp.visibility = View.VISIBLE
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled here so the timer's callbacks never touch views after they are destroyed.
        resendTimer?.cancel()
        super.onDestroyView()
    }
}
