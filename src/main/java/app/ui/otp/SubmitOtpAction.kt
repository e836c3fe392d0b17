/*
 * Submits the OTP typed into OtpFragment's pin view. It shows the loader and builds an
 * HS256-signed JWT carrying the session id, the OTP and loginId, then prefixes the token with
 * "auth ". It then starts one of four verify requests on Dispatchers.IO, chosen by flowType and
 * loginVia. The observer matched to that request watches its LiveData against the activity.
 */
package app.ui.otp

import affirmation.PreferenceUtils
import android.view.View
import app.alerts.nowPlusFiveMinutes
import app.network.ApiRequestRunner
import app.viewmodel.VerifyEmailOtpFetch
import app.viewmodel.fetchVerifySecondaryPhoneOtp
import app.viewmodel.verifyPhoneOtpCoroutine
import app.viewmodel.verifySecondaryEmailOtpCoroutine
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class SubmitOtpAction(private val fragment: OtpFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Stored on the fragment first, so the token and any later read of enteredOtp see the
            // same value.
            enteredOtp = etpinview.text.toString()
            // The updateSecondaryDetails flow also sends the stored user's auth token and calls
            // the secondary verify requests; any other flowType takes the plain path below.
            if (flowType=="updateSecondaryDetails"){
                // A random entry from loaderRandomMessages, so repeated submits can show different
                // texts.
                txtLoaderMsg.text = resources.getStringArray(R.array.loaderRandomMessages).random()
                loaderLayout.visibility = View.VISIBLE
                nowPlusFiveMinutes()
                // The stored item at index 0 is cast to User outside the try below, so any other
                // type throws out of invoke before a request starts. The identifier key is
                // reversed from the plain path: with "imFromobile", loginId goes under "email",
                // otherwise under "contact_number".
                val claims = Jwts.builder()
                    .claim(
                        "auth_token",
                        (PreferenceUtils.getItem(SharePreferenceManager.getInstance(requireContext()), 0) as User).jwt_token
                    )
                    .claim("session_id", sessionId)
                    .claim("otp", enteredOtp)
                    .claim(if(loginVia == "imFromobile") "email" else "contact_number", loginId)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_OTP_JWT_SECRET".toByteArray()
                    )
                    .compact();

                //we sign api request
                val jwtToken = "auth " + claims
                try {
                    // "imForEmail" runs the secondary phone check, handled by
                    // OtpSecondaryObserver; every other loginVia, including "imFromobile", runs
                    // the secondary email check, handled by ActivityActionController.
                    if (loginVia == "imForEmail") {
                        // Observing with requireActivity() ties result delivery to the activity's
                        // lifecycle, not the fragment's.
                        ApiRequestRunner.execute(Dispatchers.IO) { viewModel.fetchVerifySecondaryPhoneOtp(this, jwtToken) }.observe(
                            requireActivity(),
                            OtpSecondaryObserver(fragment)
                        )
                    } else {
                        ApiRequestRunner.execute(Dispatchers.IO) { verifySecondaryEmailOtpCoroutine(viewModel, jwtToken) }.observe(
                            requireActivity(),
                            ActivityActionController(fragment)
                        )
                    }
                } catch (e: Exception) {
                }
            }else{
                txtLoaderMsg.text = resources.getStringArray(R.array.loaderRandomMessages).random()
                loaderLayout.visibility = View.VISIBLE
                nowPlusFiveMinutes()
                // This token has no auth_token claim; "imFromobile" puts loginId under
                // "contact_number", and any other loginVia puts it under "email".
                val claims = Jwts.builder()
                    .claim("session_id", sessionId)
                    .claim("otp", enteredOtp)
                    .claim( if(loginVia == "imFromobile") "contact_number" else "email", loginId)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_OTP_JWT_SECRET".toByteArray()
                    )
                    .compact()

                //we sign api request
                val jwtToken = "auth " + claims
                try {
                    // "imFromobile" runs the phone OTP check, handled by OtpVerifyObserver; any
                    // other loginVia runs the email check, handled by OtpResendObserver.
                    if (loginVia == "imFromobile") {
                        ApiRequestRunner.execute(Dispatchers.IO) { verifyPhoneOtpCoroutine(viewModel, jwtToken) }.observe(
                            requireActivity(), OtpVerifyObserver(
                                fragment
                            )
                        )
                    } else {
                        // This call gets the viewModel's repository rather than the viewModel
                        // itself.
                        ApiRequestRunner.execute(Dispatchers.IO) { VerifyEmailOtpFetch(this, viewModel.repository, jwtToken) }.observe(
                            requireActivity(),
                            OtpResendObserver(fragment)
                        )
                    }
                } catch (e: Exception) {
                }
            }

        }
    }
}
