/*
 * Shows BelreNia activity items in a three-column grid and sends each tap to either a payment
 * screen or a details screen. onCreate inflates one combined binding and keeps its toolbar,
 * recycler and skeleton-loader sub-bindings in fields. It shows the loader, attaches the adapter,
 * then starts a background request whose LiveData result goes to BelreNiaListObserver. onItemClick
 * reads the stored login's premium_till value to decide whether a paid item is unlocked.
 */
package level.game.view.activity.belreNia

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.network.ApiRequestRunner

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import app.alerts.isUnlocked
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.DualBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.binding.WrapperBinding
import app.belrenia.ActivityItemExtras
import app.belrenia.BelreNiaListObserver
import app.belrenia.BelreNiaSourceExtras
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.ui.adapter.ActivityListAdapter3
import app.viewmodel.getBelreNiaList
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

import kotlinx.coroutines.Dispatchers

import level.game.R
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity

import app.callback.ItemClickListener

class BelreNiaListActivity :BaseActivity() , ItemClickListener {
    lateinit var layoutRecyclerViewBinding: RecyclerBinding
    lateinit var layoutSkeletonLoaderBinding: WrapperBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var belreNiaListBinding: DualBinding
    lateinit var adapter: ActivityListAdapter3
    val items = ArrayList<ActivityResponseItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sub-binding fields below are read from this binding, so it must be inflated first,
        // and its root is set as the content view only after that.
        belreNiaListBinding = DualBinding.inflate(layoutInflater)
        layoutToolbarBinding = belreNiaListBinding.layoutToolbar
        layoutRecyclerViewBinding = belreNiaListBinding.layoutRecyclerView
        layoutSkeletonLoaderBinding = belreNiaListBinding.layoutSkeletonLoaderMusic
        setContentView(belreNiaListBinding.root)

        layoutToolbarBinding.pageTitleText.text = getString(R.string.belrenia)
        // When the launching intent has no "imFrom" extra, calling toString on the null value
        // passes the literal text "null" as the source.
        trackPageVisit("BelreNia Details", intent?.getStringExtra("imFrom").toString(), "")


        layoutToolbarBinding.customBackBtn.setDebouncedClickListener{
            finish()
        }
        // The skeleton loader is made visible before the request starts.
        layoutSkeletonLoaderBinding.root.visibility = View.VISIBLE
        setupGridRecycler(this, layoutRecyclerViewBinding.recyclerView, 3)
        adapter = ActivityListAdapter3(this, this)
        layoutRecyclerViewBinding.recyclerView.adapter = adapter

        try {
            val apiService = ApiClient.meditationApi
            // The ViewModel is scoped to this activity, and the factory wraps the meditation API
            // service.
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(apiService)))[HomeViewModel::class.java]

            nowPlusFiveMinutes()

            // Builds a compact JWS with three claims signed using HS256, then prefixes it with
            // "auth " to form the value handed to getBelreNiaList.
            var jwtToken = Jwts.builder()
                .claim("user_id", userId)
                .claim("auth_token", authToken)
                .claim("mind_experience", mindExperience)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_KEY".toByteArray()
                )
                .compact().let { "auth $it" }

            // Runs the list request on Dispatchers.IO so the network call stays off the main
            // thread.
            val resource = ApiRequestRunner.execute(Dispatchers.IO) {
                getBelreNiaList(this, viewModel, jwtToken)
            }
            // Observing with this activity as lifecycle owner means the observer only receives
            // updates while the activity is active.
            resource.observe(this, BelreNiaListObserver(this))
        } catch (e: Exception) {
            // Failures while loading the list are ignored
        }


    }

    override fun onItemClick(selected: ActivityResponseItem) { val item = selected ?: return

        // If no login is stored, premiumTill is null.
        val premiumTill = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.premium_till


        // Calling toString on a null premiumTill yields the text "null", which is still passed to
        // isUnlocked.
        val premium = premiumTill.toString()
        // An item whose isPaid is 0 always opens details, while a paid item opens details only
        // when isUnlocked accepts the premium value.
        if (item.isPaid != 0 && !isUnlocked(premium)) {
            startActivityWithExtras(this, PaymentPageActivity::class.java, BelreNiaSourceExtras)
        } else {
            startActivityWithExtras(this,BelreniaDetailsActivity::class.java, ActivityItemExtras(item))
        }
    }



}
