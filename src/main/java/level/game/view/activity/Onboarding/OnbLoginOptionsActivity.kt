package level.game.view.activity.Onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.viewmodel.LeaderboardViewModel as OnboardingViewModel
import app.viewmodel.UserLoginCoroutine
import app.viewmodel.ViewModelFactory
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.session.SharePreferenceManager
import onboarding.GoogleSignInAction
import onboarding.LoginResponseObserver
import onboarding.OpenSignInWithEmailAction
import onboarding.SendSupportEmailAction
import onboarding.TermsLinkSpan

/**
 * The login hub: sign in with Google, or go on to phone sign-in with a code. It also links the
 * terms and opens a support email. A Google account that comes back is logged in with the server,
 * and LoginResponseObserver takes the answer on.
 */
class OnbLoginOptionsActivity : BaseActivity() {

    companion object {
        /** Remembers how the user chose to log in ("ThirdPartyLogin" or "imFromobile"). */
        @JvmStatic
        fun saveLoginVia(activity: Activity, loginVia: String) {
            // Stored under "loginVia". Each call overwrites the earlier choice.
            SharePreferenceManager.getInstance(activity).putStringValue("loginVia", loginVia)
        }
    }

    /**
     * onActivityResult answers only to this code, so the sign-in must be started with it.
     */
    val SIGN_IN_REQUEST_CODE = 9001
    lateinit var layoutLoaderBinding: LoaderBinding
    var googleApiClient: GoogleApiClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_login_options)
        layoutLoaderBinding = LoaderBinding.bind(findViewById<View>(R.id.layoutLoader))
        trackPageVisit("Onboarding Login Type", "", "")

        findViewById<View>(R.id.btnGoogleSignIn).setDebouncedClickListener(GoogleSignInAction(this))
        findViewById<View>(R.id.btnPhoneSignIn).setDebouncedClickListener(OpenSignInWithEmailAction(this))
        findViewById<View>(R.id.txtSupport).setDebouncedClickListener(SendSupportEmailAction(this))

        // Only the "Terms and Conditions" part of the sentence opens the terms.
        val terms = getString(R.string.onbLoginTerms)
        val link = getString(R.string.onbLoginTermsLink)
        val text = SpannableString(terms)
        // If the link text is not found, indexOf gives -1 and the span falls back to the first
        // link.length characters of the sentence.
        val start = terms.indexOf(link).coerceAtLeast(0)
        text.setSpan(TermsLinkSpan(this), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<AppCompatTextView>(R.id.txtTerms).apply {
            setText(text)
            // Without a link movement method, the link span in the text gets no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Builds the Google client once; it asks for the account's email and basic profile. */
    fun configureGoogleSignIn() {
        // Repeated calls keep the first client instead of building another.
        if (googleApiClient != null) return
        // requestEmail is needed because onActivityResult rejects an account without an email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleApiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, options)
            .build()
    }

    /** Opens the user's mail app with the recipients, subject and body filled in. */
    fun sendEmail(recipients: Array<String>, subject: String, message: String) {
        // SENDTO with a bare mailto: limits the choice to apps that handle mail.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, recipients)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(Intent.createChooser(intent, subject))
        } catch (e: Exception) {
            showToast(this, getString(R.string.onbNoMailApp))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass call above.
        if (requestCode != SIGN_IN_REQUEST_CODE) return
        // A null result intent is read as an empty one, so it fails the success check.
        val account = Auth.GoogleSignInApi.getSignInResultFromIntent(data ?: Intent())
            ?.takeIf { it.isSuccess }?.signInAccount
        // Without an account (cancelled, or no Google service) the user stays on the hub.
        if (account?.email == null) {
            // Hides the loader so the hub can be used again.
            layoutLoaderBinding.root.visibility = View.GONE
            showToast(this, getString(R.string.onbGoogleSignInFailed))
            return
        }
        // Set before the login call because the token's claims read these fields.
        email = account.email.toString()
        userName = account.displayName ?: ""
        // An account without a photo sends an empty image URL.
        loginWithGoogleAccount(account.photoUrl?.toString() ?: "")
    }

    /** Logs the Google account in with the server (v1/user/login), which answers with the user. */
    private fun loginWithGoogleAccount(imageUrl: String) {
        val token = Jwts.builder()
            .claim("email", email)
            .claim("name", userName)
            .claim("image_url", imageUrl)
            .claim("device_id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .claim("device_type", "1")
            .claim("notification_id", SharePreferenceManager.getInstance(this).getStringValue("firebaseToken") ?: "")
            .setExpiration(nowPlusFiveMinutes())
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
            .compact()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(OnboardingViewModel::class.java)
        // The answer goes to LoginResponseObserver only while this activity is active.
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { viewModel.UserLoginCoroutine(this, "auth $token") }
            .observe(this, LoginResponseObserver(this))
    }
}
