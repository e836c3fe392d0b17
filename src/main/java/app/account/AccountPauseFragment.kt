/*
 * Turns the pause button into an account pause request. A tap logs the click when the host is
 * DeleteAccountActivity, builds a signed token from the host's session and runs PauseAccountJob on
 * the IO dispatcher. The fragment then observes the result on its view lifecycle: success shows a
 * toast and reinitialises the host session, while an error reports errorData and shows the
 * no-connection notice.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.base.BaseActivity
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.viewmodel.HomeViewModel
import app.viewmodel.PauseAccountJob
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.view.activity.myData.DeleteAccountActivity

/**
 * Pauses (disables) the account instead of deleting it; on success the user is signed out and
 * keeps the progress for the next sign-in. Hosted by DeleteAccountActivity.
 */
class AccountPauseFragment : Fragment() {

    /**
     * Go back uses the activity's back handling, so the host decides where the user lands.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_pause, container, false)
        view.findViewById<View>(R.id.btnGoBack).setDebouncedClickListener { requireActivity().onBackPressed() }
        view.findViewById<View>(R.id.btnPause).setDebouncedClickListener { pauseAccount() }
        return view
    }

    /**
     * Each tap makes a new token and request, but the debounced listener stops rapid repeats.
     */
    private fun pauseAccount() {
        // The host must be a BaseActivity, because the token claims come from its authToken and
        // userId.
        val host = requireActivity() as BaseActivity
        (host as? DeleteAccountActivity)?.trackButtonClick("Account Pause Confirm", "Account Pause", "")
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[HomeViewModel::class.java]
        // Same HS256 token shape as the delete screen: auth token and user id as claims, with an
        // "auth " prefix.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", host.authToken)
            .claim("user_id", host.userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
            .compact()
        // Observing on viewLifecycleOwner drops the result if the view is gone before the request
        // ends.
        ApiRequestRunner.execute(Dispatchers.IO) { PauseAccountJob(viewModel, token).run(this) }
            .observe(viewLifecycleOwner, Observer { result ->
                when (result?.status) {
                    // The context check stops requireContext from throwing if the fragment was
                    // detached while the request ran.
                    ResourceStatus.SUCCESS -> if (context != null) {
                        showToast(requireContext(), getString(R.string.account_paused))
                        host.initUserSession("")
                    }
                    // errorData is reported only when present. The notice needs isAdded, because
                    // requireActivity throws on a detached fragment.
                    ResourceStatus.ERROR -> {
                        result.errorData?.let { ActivityApi.sendFragmentErrorEmail(it, this) }
                        if (isAdded) showNoInternetOnce(requireActivity())
                    }
                    else -> {}
                }
            })
    }
}
