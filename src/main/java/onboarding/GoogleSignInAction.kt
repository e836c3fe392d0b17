/*
 * Logs the click, records "ThirdPartyLogin" as the login method and shows the loader with a random
 * message. It then launches Google sign-in, whose result comes back to the activity under
 * SIGN_IN_REQUEST_CODE.
 */
package onboarding

import android.view.View
import com.google.android.gms.auth.api.Auth
import level.game.R
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity

internal class GoogleSignInAction(private val activity: OnbLoginOptionsActivity) : () -> Unit {
    override fun invoke() {
        activity.trackButtonClick("Login With Gmail", "Onboarding", "Login Type")
        OnbLoginOptionsActivity.saveLoginVia(activity, "ThirdPartyLogin")

        val messageArray = activity.resources.getStringArray(R.array.loaderRandomMessages)
        val randomMsg = messageArray.random()

        activity.layoutLoaderBinding.messageText.text = randomMsg
        activity.layoutLoaderBinding.root.visibility = View.VISIBLE

        // Must run before the intent is built, since googleApiClient is force-unwrapped and a null
        // client would throw.
        activity.configureGoogleSignIn()
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(activity.googleApiClient!!)
        activity.startActivityForResult(signInIntent, activity.SIGN_IN_REQUEST_CODE)
    }
}
