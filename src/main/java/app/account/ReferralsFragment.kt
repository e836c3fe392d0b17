package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.binding.ReferralsBinding
import app.data.model.ApiClient
import app.data.model.ApiService
import app.data.model.ApiServiceHolder
import app.ui.adapter.ReferralListAdapter
import app.viewmodel.HomeViewModel
import app.viewmodel.getMyReferralList
import app.viewmodel.ViewModelFactory
import com.google.android.material.card.MaterialCardView
import com.skydoves.elasticviews.ElasticImageView
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ReferralListResponseItem
import level.game.session.SharePreferenceManager

/**
 * Screen that lists the current user's referrals and wires its invite, share, terms and back
 * controls; every view reference is bound in onCreateView, so the lateinit fields must not be read
 * before it runs.
 */
class ReferralsFragment : Fragment() {
    lateinit var binding: ReferralsBinding
    /**
     * Filled in onCreateView from the first stored login entry and used as the user_id claim of
     * the request token.
     */
    var userId = ""
    lateinit var adapter: ReferralListAdapter
    val referrals = ArrayList<ReferralListResponseItem>()
    lateinit var referButton: MaterialCardView
    lateinit var inviteLinkButton: MaterialCardView
    lateinit var loaderLayout: RelativeLayout
    lateinit var loaderMessageText: AppCompatTextView
    lateinit var recyclerView: RecyclerView
    lateinit var emptyLayout: LinearLayout
    lateinit var pageTitleText: AppCompatTextView
    lateinit var customBackButton: ElasticImageView
    lateinit var termsText: AppCompatTextView
    val argsBundle = Bundle()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the returned root is attached to the container
        // by the fragment machinery, not here.
        binding = ReferralsBinding.inflate(inflater, container, false)
        referButton = binding.btnRefer
        inviteLinkButton = binding.btnInviteLink
        recyclerView = binding.layoutRecyclerView.recyclerView
        loaderLayout = binding.layoutLoader.root
        loaderMessageText = binding.layoutLoader.messageText
        emptyLayout = binding.layoutEmpty
        pageTitleText = binding.layoutToolbar.pageTitleText
        customBackButton = binding.layoutToolbar.customBackBtn
        termsText = binding.txtTandC


        // When no login is stored, the ?. chain yields null and toString turns it into the text
        // "null" rather than throwing.
        userId = SharePreferenceManager.getInstance(requireContext()).getUserLogin()?.get(ZERO)?.uuid.toString()
        setupLayoutManager(requireContext(), recyclerView, "vertical")
        adapter = ReferralListAdapter(requireActivity())
        recyclerView.adapter = adapter

        // Any exception while building the view model, the token or the observer is caught and
        // dropped, so the screen still gets its click handlers and title, just without referral
        // data.
        try {
            val retrofitService: ApiService = ApiClient.mainApi
            val repository = ApiServiceHolder(retrofitService)
            val viewModel = ViewModelProvider(this, ViewModelFactory(repository)).get(
                HomeViewModel::class.java
            )
            val expiration = nowPlusFiveMinutes()
            // The header value is "auth " followed by a compact HS256-signed JWT carrying the
            // stored login's jwt_token and userId; if no login is stored, the !! on the first
            // entry throws and the catch below skips loading.
            val jwtToken =
                "auth " + Jwts.builder()
                    .claim("auth_token", SharePreferenceManager.getInstance(requireContext()).getUserLogin()!![0].jwt_token)
                    .claim("user_id", userId).signWith(
                        SignatureAlgorithm.HS256,
                        "JWT_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                    ).compact()
            // The liveData block runs getMyReferralList on the IO dispatcher, and the activity,
            // not the fragment, is the lifecycle owner for ReferralListObserver.
            liveData(Dispatchers.IO) { viewModel.getMyReferralList(this, jwtToken) }.observe(
                requireActivity(),
                ReferralListObserver(this)
            )

        }catch (e: Exception){}
        // Each action receives this fragment so it can reach its fields and context when clicked.
        inviteLinkButton.setDebouncedClickListener(CopyReferralLinkAction(this))
        referButton.setDebouncedClickListener(ShareReferralWhatsAppAction(this))
        termsText.setDebouncedClickListener(OpenTermsAction(this))

        pageTitleText.setText(getString(R.string.referral_4))

        customBackButton.setDebouncedClickListener(BackPressAction2(this))
        return binding.root
    }
    companion object {
        /**
         * Index of the login entry read from the preference store.
         */
        const val ZERO = 0
    }

}
