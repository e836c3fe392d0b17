/*
 * Runs the delete-account reason screen. onCreateView binds the views and gives each row and
 * button a debounced action object that holds this fragment. applyStyles and updateConfirmButton
 * are public so those actions can reset the row highlights and keep the delete button in step with
 * reason. The confirm dialog answers through AudioActionListener: onPositive does nothing, and
 * onNegative builds a signed token and starts two API requests. It watches their LiveData on the
 * view lifecycle, one result for saving the reason and one for deleting the account.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.callback.AudioActionListener
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.viewmodel.HomeViewModel
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.SaveDeleteAccountReasonBlock
import app.viewmodel.ViewModelFactory
import app.viewmodel.deleteAccount
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ReasonRequest

/**
 * Asks why the account is being deleted, confirms with a dialog (a premium user is warned that the
 * subscription goes on), then sends the reason and deletes the account. Hosted by
 * DeleteAccountActivity, which also offers pausing instead.
 */
class AccountDeleteFragment : Fragment(), AudioActionListener {
    /**
     * The four reason rows; applyStyles resets all of them to the same background.
     */
    lateinit var layout1: LinearLayout
    lateinit var layout2: LinearLayout
    lateinit var layout3: LinearLayout
    lateinit var layout4: LinearLayout
    /**
     * Texts inside the four reason rows.
     */
    lateinit var txt1: AppCompatTextView
    lateinit var txt2: AppCompatTextView
    lateinit var txt3: AppCompatTextView
    lateinit var txt4: AppCompatTextView
    /**
     * Privacy link; applyStyles hides it, so it is visible only while the option that shows it is
     * chosen.
     */
    lateinit var txtPrivacy: AppCompatTextView
    /**
     * Free-text container for another reason, hidden by applyStyles like the privacy link.
     */
    lateinit var layoutOtherReason: LinearLayout
    lateinit var etOtherText: AppCompatEditText
    /**
     * Delete button; updateConfirmButton enables it only when a reason is set.
     */
    lateinit var btnDelete: AppCompatButton
    /**
     * The chosen reason. It stays empty until a row sets it, and that keeps the delete button
     * disabled.
     */
    var reason = ""
    var plan = "Free User"

    /**
     * Binds every lateinit view before any click can call applyStyles or updateConfirmButton,
     * which read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account_delete, container, false)
        layout1 = view.findViewById(R.id.layout1)
        layout2 = view.findViewById(R.id.layout2)
        layout3 = view.findViewById(R.id.layout3)
        layout4 = view.findViewById(R.id.layout4)
        txt1 = view.findViewById(R.id.txt1)
        txt2 = view.findViewById(R.id.txt2)
        txt3 = view.findViewById(R.id.txt3)
        txt4 = view.findViewById(R.id.txt4)
        txtPrivacy = view.findViewById(R.id.txtPrivacy)
        layoutOtherReason = view.findViewById(R.id.layoutOtherReason)
        etOtherText = view.findViewById(R.id.etOtherText)
        btnDelete = view.findViewById(R.id.btnDelete)
        // Each row gets its own action object built with this fragment. Debouncing stops a quick
        // double tap from running the action twice.
        layout1.setDebouncedClickListener(SelectFirstReasonAction(this))
        layout2.setDebouncedClickListener(SelectSecondReasonAction(this))
        layout3.setDebouncedClickListener(SelectThirdReasonAction(this))
        layout4.setDebouncedClickListener(SelectOtherReasonAction(this))
        txtPrivacy.setDebouncedClickListener(OpenPrivacyPolicyAction(this))
        btnDelete.setDebouncedClickListener(DeleteAccountClickAction(this))
        // The pause button has no field; it is found and wired once here.
        view.findViewById<View>(R.id.btnPause).setDebouncedClickListener(PauseAccountAction(this))
        return view
    }

    /** Clears every option's highlight and hides the extras that belong to one option. */
    fun applyStyles() {
        // Gives all four rows the plain background, so only the row picked afterwards stands out.
        for (layout in listOf(layout1, layout2, layout3, layout4)) layout.setBackgroundResource(R.drawable.bg_rect_account_reason)
        txtPrivacy.visibility = View.GONE
        layoutOtherReason.visibility = View.GONE
    }

    /**
     * Call after any change to reason so the button matches it.
     */
    fun updateConfirmButton() {
        btnDelete.isEnabled = reason.isNotEmpty()
    }

    // "Go back" keeps the account.
    override fun onPositive() {}

    // "Delete": the reason is stored first, then the account is deleted.
    override fun onNegative() {
        // The host must be a BaseActivity, because the auth token and user id come from it; any
        // other host makes this cast throw.
        val host = requireActivity() as BaseActivity
        val factory = ViewModelFactory(app.data.model.ApiServiceHolder(app.data.model.ApiClient.mainApi))
        // The JWT carries the auth token and user id as claims and is signed with HS256. The
        // request header value is "auth " followed by the compact token.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", host.authToken)
            .claim("user_id", host.userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
            .compact()
        // Both view models are scoped to this fragment and share one factory over the main API
        // client.
        val leaderboardViewModel = ViewModelProvider(this, factory)[LeaderboardViewModel::class.java]
        val homeViewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        // The request runs on the IO dispatcher. Its LiveData is cast to Resource<Any?> so
        // ErrorStateObserver can watch it.
        @Suppress("UNCHECKED_CAST")
        (ApiRequestRunner.execute(Dispatchers.IO) {
            SaveDeleteAccountReasonBlock(this, leaderboardViewModel, token, ReasonRequest(host.userId, reason))
        } as LiveData<Resource<Any?>>).observe(viewLifecycleOwner, ErrorStateObserver(this))
        // The delete request starts right after the reason request, without waiting for it. Each
        // result goes to its own observer, tied to the view lifecycle.
        @Suppress("UNCHECKED_CAST")
        (ApiRequestRunner.execute(Dispatchers.IO) { deleteAccount(this, homeViewModel, token) } as LiveData<Resource<Any?>>)
            .observe(viewLifecycleOwner, DeleteAccountObserver(this))
    }
}
