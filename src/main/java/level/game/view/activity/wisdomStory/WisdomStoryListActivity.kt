/*
 * Lists wisdom stories in a three-column grid and sends a tapped story either to the payment page
 * or to its details screen. onCreate shows the skeleton loader and attaches the adapter. It then
 * signs a JWT with the user's session values and runs WisdomStoryLoadJob with the HomeViewModel on
 * the IO dispatcher. WisdomListObserver receives the result, and taps come back through
 * onItemClick.
 */
package level.game.view.activity.wisdomStory

import app.ui.adapter.ActivityListAdapter3
import app.alerts.applyInsetListener
import app.alerts.isUnlocked
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.alerts.startActivityWithExtras
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import binding.ContentBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.binding.WrapperBinding
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity
import app.callback.ItemClickListener
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.network.ApiRequestRunner
import app.wisdom.story.PutWisdomItemAction
import app.wisdom.story.PutWisdomSourceAction
import app.wisdom.story.WisdomListObserver
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.WisdomStoryLoadJob
import kotlinx.coroutines.Dispatchers

class WisdomStoryListActivity : BaseActivity(), ItemClickListener {

    private lateinit var binding: ContentBinding
    lateinit var adapter: ActivityListAdapter3
    private lateinit var toolbarBinding: ToolbarBinding
    private lateinit var recyclerViewBinding: RecyclerBinding
    lateinit var skeletonBinding: WrapperBinding
    val items = arrayListOf<ActivityResponseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ContentBinding.inflate(layoutInflater)

        toolbarBinding = binding.layoutToolbar

        recyclerViewBinding = binding.layoutRecyclerView

        // View binding makes an included layout nullable when it is missing from some layout
        // configurations, so this line throws wherever the skeleton include is absent.
        skeletonBinding = binding.layoutSkeletonLoaderMusic!!

        setContentView(binding.root)

        applyInsetListener(binding.root, mutableListOf(binding.mainLayout))

        val myTitle = getString(R.string.wisdomStories)

        toolbarBinding.pageTitleText.text = myTitle

        toolbarBinding.customBackBtn.setDebouncedClickListener{
            finish()
        }

        skeletonBinding.root.visibility = View.VISIBLE
        recyclerViewBinding.recyclerView.let { rv ->
            setupGridRecycler(rv, 3)
            adapter = ActivityListAdapter3(this, this)
            rv.adapter = adapter
        }

        /** Load data */
        try {
            val vm = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi))
            ).get(HomeViewModel::class.java)

            nowPlusFiveMinutes()

            // The claims come from the userId, authToken, mindExperience and language members
            // inherited from BaseActivity. The compact token is prefixed with "auth " to form the
            // string handed to WisdomStoryLoadJob.
            val token = Jwts.builder()
                .claim("user_id", userId)
                .claim("auth_token", authToken)
                .claim("mind_experience", mindExperience)
                .claim("language", language)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "REPLACE_WITH_JWT_SIGNING_KEY_PLACEHOLDER".toByteArray()
                )
                .compact()
                .let { "auth $it" }

            // The activity is the lifecycle owner, so the observer only gets results while the
            // activity is active and is dropped once it is destroyed.
            ApiRequestRunner.execute(Dispatchers.IO) { WisdomStoryLoadJob(vm, token).load(this) }
                .observe(this, WisdomListObserver(this))
        } catch (e: Exception) {

        }

        // If the intent has no imFrom extra, toString on the null value yields the text "null",
        // which is what gets recorded.
        trackPageVisit("Wisdom List",intent?.getStringExtra("imFrom").toString(),"")

    }

    override fun onItemClick(selected: ActivityResponseItem) { val contentItem = selected ?: return
        val pwm = SharePreferenceManager.getInstance(this)
        // When no login record is stored, the safe calls give null and toString turns it into
        // "null" before isUnlocked checks it.
        val isPremium = isUnlocked(pwm.getUserLogin()?.get(0)?.premium_till.toString())
        // Any nonzero isPaid counts as paid. A non-premium user tapping a paid story goes to the
        // payment page, and every other tap opens the details screen with the item.
        if (contentItem.isPaid != 0 && !isPremium) {
            startActivityWithExtras(PaymentPageActivity::class.java, PutWisdomSourceAction)
        } else {
            startActivityWithExtras(
                WisdomStoryDetailsActivity::class.java,
                PutWisdomItemAction(
                    contentItem
                )
            )
        }
    }
}
