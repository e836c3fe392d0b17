/*
 * Sends the trimmed name from the account screen as a profile update. The name is stored in the
 * activity's userName, then placed in an HS256 JWT with the session token, user id and current
 * image url. MyAccountObserver observes the resulting request.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.view.activity.myData.MyAccountActivity

class AccountNameUpdateAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        val nameText = activity.myAccountBinding.nameInput.text.toString().trim()
        // The name is trimmed but not checked, so a blank field is sent as an empty name.
        activity.userName = nameText

        try {
            val viewModel = ViewModelProvider(
                activity,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            )[HomeViewModel::class.java]

            nowPlusFiveMinutes()
            val rawToken = Jwts.builder()
                .claim("auth_token", activity.authToken)
                .claim("user_id", activity.userId)
                .claim("image_url", activity.imageUrl)
                .claim("name", activity.userName)
                .signWith(SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_KEY".toByteArray())
                .compact()

            val token = "auth $rawToken"
            viewModel.getProfileUpadateAccDetails(token)
                .observe(activity, MyAccountObserver(activity))

            // The save button is re-enabled as soon as the request starts, not when its response
            // arrives. If an exception is thrown earlier, the button keeps its previous state.
            activity.myAccountBinding.saveButton.isEnabled = true
            activity.myAccountBinding.saveButton.isClickable = true
        } catch (e: Exception) {
        }
    }
}
