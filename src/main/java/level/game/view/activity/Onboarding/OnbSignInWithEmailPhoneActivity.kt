/*
 * Lets the user type an email or phone number, checks it, stores it in shared preferences, logs a
 * page visit and opens OnbGetOtpActivity. The "imFor" intent extra picks the mode in onCreate, and
 * that same mode later steers submitSignIn. In phone mode, dialCode tracks the country picker so
 * that submitSignIn can rebuild a full international number. The key listeners, back arrow and Get
 * OTP button all receive this activity, and the fields they rely on are public.
 */
package level.game.view.activity.Onboarding

import android.Manifest
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.google.i18n.phonenumbers.PhoneNumberUtil
import databinding.OnbSignInWithEmailPhoneBinding
import level.game.R
import level.game.session.SharePreferenceManager
import onboarding.EmailOtpExtrasSetter
import onboarding.FinishSignInAction
import onboarding.PhoneOtpExtrasSetter
import onboarding.SignInEnterKeyListener
import onboarding.SignInKeyListener
import onboarding.SubmitSignInAction
import app.alerts.applyInsetListener
import app.alerts.isValidEmail
import app.alerts.parsePhoneNumber
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.alerts.startActivityWithExtras

class OnbSignInWithEmailPhoneActivity : BaseActivity() {
    lateinit var onbSignInWithEmailPhoneBinding: OnbSignInWithEmailPhoneBinding
    /**
     * Only "imForEmail" and "imFromobile" are acted on; any other value leaves the layouts as
     * inflated and makes submitSignIn do nothing.
     */
    var loginMode:String=""
    // The email or national phone number entered, as passed on to the OTP screen.
    var userEmail = ""
    var userPhone = ""
    @JvmField var dialCode:String="+91"
    @JvmField var countryNameCode = ""

    fun submitSignIn() {
        // Empty and malformed emails both end in the same onb3 toast; only a valid one is saved
        // under "userEmail" before moving on.
        if (loginMode == "imForEmail") {
            userEmail = onbSignInWithEmailPhoneBinding.editTextEmail.text.toString()
            if (userEmail == "") {
                showToast(this, getString(R.string.onb3))
            } else if (isValidEmail(userEmail)) {
                SharePreferenceManager.getInstance(this).putStringValue("userEmail", userEmail)
                trackPageVisit("Onboarding Login With Email", "", "")
                startActivityWithExtras(this, OnbGetOtpActivity::class.java, EmailOtpExtrasSetter(this))
            } else {
                showToast(this, getString(R.string.onb3))
            }
        } else if (loginMode == "imFromobile") {
            val input = onbSignInWithEmailPhoneBinding.editTextPhoneNumber.text.toString()
            var nationalNumber = ""
            try {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // The parse uses the picker's region to strip the country code and trunk prefix,
                // e.g. "098765 43210" with region "IN" gives the national number 9876543210.
                nationalNumber = phoneNumberUtil.parse(input, onbSignInWithEmailPhoneBinding.ccp.selectedCountryNameCode).nationalNumber.toString()
            } catch (e: Exception) {
                // An unparsable number stays empty and fails the validity check below
            }
            userPhone = nationalNumber
            // The number is rebuilt with the current dial code and checked again, e.g. "+91" +
            // "9876543210" becomes "+919876543210"; an empty national number leaves only the
            // prefix and fails.
            val phoneNumberWithCCD = dialCode + nationalNumber
            if (parsePhoneNumber(phoneNumberWithCCD, onbSignInWithEmailPhoneBinding.ccp.selectedCountryNameCode).isValid) {
                SharePreferenceManager.getInstance(this).putStringValue("userPhone", userPhone)
                trackPageVisit("Onboarding Login With Phone Number", "", "")
                startActivityWithExtras(this, OnbGetOtpActivity::class.java, PhoneOtpExtrasSetter(this))
            } else {
                showToast(this, getString(R.string.onb2))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onbSignInWithEmailPhoneBinding= OnbSignInWithEmailPhoneBinding.inflate(layoutInflater)
        setContentView(onbSignInWithEmailPhoneBinding.root)

        applyInsetListener(onbSignInWithEmailPhoneBinding.root, listOf(onbSignInWithEmailPhoneBinding.mainLayout))

        // The null check keeps toString from turning a missing extra into the text "null", so
        // loginMode stays "" when no extra is given.
        if(intent.getStringExtra("imFor")!=null)
            loginMode= intent?.getStringExtra("imFor").toString()
        if(loginMode == "imForEmail"){
            onbSignInWithEmailPhoneBinding.layoutPhone.visibility = View.GONE
            onbSignInWithEmailPhoneBinding.layoutEmail.visibility = View.VISIBLE
            onbSignInWithEmailPhoneBinding.txtLoginTypeBody.text = getString(R.string.OnbLoginTypeMsgEmail)
            onbSignInWithEmailPhoneBinding.editTextEmail.setOnKeyListener(SignInKeyListener(this))

            // Prefills the first account of type "com.google" the app can see; the field stays
            // editable and stays blank when none is found.
            val accountManager = AccountManager.get(this)
            val accounts = accountManager.getAccountsByType("com.google")


            if (accounts.isNotEmpty()) {
                val googleAccount = accounts[0]
                onbSignInWithEmailPhoneBinding.editTextEmail.setText(googleAccount.name)
            }


        }
        else if(loginMode == "imFromobile"){
            onbSignInWithEmailPhoneBinding.layoutEmail.visibility = View.GONE
            onbSignInWithEmailPhoneBinding.layoutPhone.visibility = View.VISIBLE
            onbSignInWithEmailPhoneBinding.txtLoginTypeBody.text = getString(R.string.OnbLoginTypeMsgPhone)
            // Seeding from the picker's initial country means a user who never changes country
            // still gets a matching prefix.
            dialCode = onbSignInWithEmailPhoneBinding.ccp.selectedCountryCodeWithPlus
            onbSignInWithEmailPhoneBinding.ccp.setOnCountryChangeListener { /* Get selected country */
                dialCode = onbSignInWithEmailPhoneBinding.ccp.selectedCountryCodeWithPlus

            }
            onbSignInWithEmailPhoneBinding.editTextPhoneNumber.setOnKeyListener(SignInEnterKeyListener(this))
        }

        onbSignInWithEmailPhoneBinding.imgBackArrow.setDebouncedClickListener(FinishSignInAction(this))

        onbSignInWithEmailPhoneBinding.btnGetOTP.setDebouncedClickListener(SubmitSignInAction(this))

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled here; any other code reaching this activity throws
        // IllegalStateException.
        when (requestCode) {
            100 -> {
                val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val permissionsToCheck = arrayOf(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.READ_PHONE_STATE
                )
                val foundPermission = permissionsToCheck.find {
                    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                }
            }

            else -> throw IllegalStateException("Unexpected value: $requestCode")
        }

    }

}
