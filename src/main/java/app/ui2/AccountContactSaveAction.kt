/*
 * Validates the contact detail typed on the account screen and, if it passes, sends it for
 * secondary verification inside a signed token. A loader with a random message is shown first, and
 * each failed check hides it again and shows a toast. The activity's imFrom value picks the
 * branch: "imForEmail" reads the phone field and goes through libphonenumber, while any other
 * value reads the email field. Input that passes is stored in the activity's ownerName and put
 * into an HS256 JWT with the auth token and user id. The request's LiveData is then observed by an
 * OTP observer tied to the activity's lifecycle.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.isValidEmail
import app.alerts.nowPlusFiveMinutes
import app.alerts.parsePhoneNumber
import app.alerts.showToast
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.view.activity.myData.MyAccountActivity

class AccountContactSaveAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        // The screen's own loaderView is hidden, so only the shared loader layout below is visible
        // during the save.
        activity.myAccountBinding.loaderView!!.visibility = View.GONE

        // show the loader with a random message
        val inflater = activity.layoutLoaderBinding
        // A random entry from the string array becomes the loader's message, so repeated saves can
        // show different text.
        val msgArray = activity.resources.getStringArray(R.array.loaderRandomMessages)
        val message = msgArray.random()
        inflater.messageText.text = message
        activity.layoutLoaderBinding.root.visibility = View.VISIBLE

        if (activity.imFrom == "imForEmail") {
            val rawInput = activity.myAccountBinding.contactInput.text.toString()
            var phone = ""

            // Parsing uses the activity's countryCode as the default region, so input without a
            // leading + is read as a local number. The national number drops the country code and
            // all formatting; for example, "+1 650-253-0000" becomes 6502530000. A parse failure
            // is swallowed and leaves phone empty.
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val parsedNo = phoneUtil.parse(rawInput, activity.countryCode)
                phone = parsedNo.nationalNumber.toString()
            } catch (e: Exception) {
            }

            // ownerName is shared activity state, and this value later goes into the token's
            // contact_number claim.
            activity.ownerName = phone

            // An empty value here means the input was blank or could not be parsed.
            if (activity.ownerName == "") {
                activity.layoutLoaderBinding.root.visibility = View.GONE
                val msg = activity.getString(R.string.onb2)
                showToast(activity, msg)
                return
            }

            // The number is checked a second time by rebuilding it from countryCode3 and the
            // national number and passing it to parsePhoneNumber with the region code.
            val fullNumber = activity.countryCode3 + activity.ownerName
            val countryCode = activity.countryCode
            val validation = parsePhoneNumber(fullNumber, countryCode)

            if (!validation.isValid) {
                activity.layoutLoaderBinding.root.visibility = View.GONE
                showToast(activity, "Please Enter valid Contact Number")
                return
            }

            // valid: call verifySecondaryMobileBlock
            try {
                // The ViewModel is scoped to the activity, so repeated saves reuse the same
                // HomeViewModel, and the factory is only used when none exists yet.
                val viewModel = ViewModelProvider(
                    activity,
                    ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                )[HomeViewModel::class.java]

                nowPlusFiveMinutes()
                // The claims carry the session token, the national number, countryCode3 and the
                // user id, and the compact signed string becomes the request credential.
                val jwt = Jwts.builder()
                    .claim("auth_token", activity.authToken)
                    .claim("contact_number", activity.ownerName)
                    .claim("country_code", activity.countryCode3)
                    .claim("user_id", activity.userId)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SIGNING_KEY".toByteArray()
                    )
                    .compact()

                val token = "auth $jwt"

                // CountryCodeOtpObserver receives the result; on this path the loader stays
                // visible, since only the failed checks above hide it here.
                viewModel.verifySecondaryMobileBlock(token)
                    .observe(activity, CountryCodeOtpObserver(activity))
            } catch (e: Exception) {
            }
        } else {
            // email branch
            activity.ownerName = activity.myAccountBinding.emailInput.text.toString()

            if (activity.ownerName == "") {
                activity.layoutLoaderBinding.root.visibility = View.GONE
                val msg = activity.getString(R.string.onb3)
                showToast(activity, msg)
                return
            }

            // An address that isValidEmail rejects gets the same onb3 toast as an empty one.
            if (!app.alerts.isValidEmail(activity.ownerName)) {
                activity.layoutLoaderBinding.root.visibility = View.GONE
                val msg = activity.getString(R.string.onb3)
                showToast(activity, msg)
                return
            }

            try {
                val viewModel = ViewModelProvider(
                    activity,
                    ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                )[HomeViewModel::class.java]

                nowPlusFiveMinutes()
                // This uses the same token scheme as the phone path, with an email claim in place
                // of contact_number and country_code.
                val jwt = Jwts.builder()
                    .claim("auth_token", activity.authToken)
                    .claim("email", activity.ownerName)
                    .claim("user_id", activity.userId)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SIGNING_KEY".toByteArray()
                    )
                    .compact()

                val token = "auth $jwt"

                // SecondaryOtpStatusObserver receives the verifySecondaryEmail result for the
                // activity's lifecycle.
                viewModel.verifySecondaryEmail(token)
                    .observe(activity, SecondaryOtpStatusObserver(activity))
            } catch (e: Exception) {
            }
        }
    }
}
