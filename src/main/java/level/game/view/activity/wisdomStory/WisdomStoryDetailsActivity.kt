package level.game.view.activity.wisdomStory

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.NetworkLiveData
import app.alerts.isUnlocked
import app.alerts.loadImage
import app.alerts.openActivity
import app.alerts.prepareToken
import app.alerts.setDebouncedClickListener
import app.alerts.shareContent
import app.base.BaseActivity
import app.binding.WisdomStoryBinding
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.wisdom.story.CallCleverTapEventCoroutine
import app.wisdom.story.DetailsCoachClickListener
import app.wisdom.story.DetailsScrollListener
import app.wisdom.story.NetworkConnectionChangedAction
import app.wisdom.story.PutDetailsBundleAction
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MeditationResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity

/**
 * One wisdom story before it plays: title, description, coach, share and download; "start" plays
 * it in WisdomStoryPlayerActivity, or opens the paywall when it is paid and premium has run out.
 * Opened with the item ("activityListItem") or, from a shared link, with its id ("sharableContent").
 */
class WisdomStoryDetailsActivity : BaseActivity() {

    companion object {
        private const val JWT_SECRET = "JWT_SECRET_PLACEHOLDER"

        /** Start, favourite and share need the network; they show only while online. */
        @JvmStatic
        fun applyLoginVisibility(activity: WisdomStoryDetailsActivity, isConnected: Boolean) {
            // GONE rather than INVISIBLE, so the start button and share icon give up their space
            // while offline instead of leaving a blank gap.
            val visibility = if (isConnected) View.VISIBLE else View.GONE
            activity.wisdomDetailsBinding.layoutBtnStartDay.visibility = visibility
            activity.wisdomDetailsBinding.imgShare.visibility = visibility
        }
    }

    /** Puts the story's coach id for the coach's task list. */
    class CoachIdExtras(private val activity: WisdomStoryDetailsActivity) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            // With no story bound yet, the Kotlin null-safe chain turns into the text "null", so
            // the extra is always present even when there is no coach id.
            bundle.putString("coachId", activity.listItems.firstOrNull()?.coach_id.toString())
        }
    }

    private lateinit var wisdomDetailsBinding: WisdomStoryBinding
    var imFrom = ""
    /**
     * Holds at most one item, the bound story. It is empty until bindStory runs; start, share and
     * the coach click all read its first item.
     */
    var listItems = ArrayList<ActivityResponseItem>()

    /**
     * Renames the JVM getter so it does not clash with the explicit getDestinationDirectory()
     * below.
     */
    @get:JvmName("destinationDirectoryValue")
    private val destinationDirectory: File by lazy { File(getExternalFilesDir("LevelApp"), "Mind") }
    val dm: DownloadManager by lazy { getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    var downloadId = 0L

    fun getWisdomDetailsBinding(): WisdomStoryBinding = wisdomDetailsBinding
    fun getDestinationDirectory(): File = destinationDirectory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wisdomDetailsBinding = WisdomStoryBinding.inflate(layoutInflater)
        setContentView(wisdomDetailsBinding.root)
        // A missing extra becomes the text "null", not an empty string.
        imFrom = intent?.getStringExtra("imFrom").toString()
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)
        trackPageVisit("Wisdom Story Details", imFrom, "")
        CallCleverTapEventCoroutine(this).invoke()

        NetworkLiveData(application).observe(this) { NetworkConnectionChangedAction(this).invoke(it) }
        wisdomDetailsBinding.scrollView.setOnScrollChangeListener(DetailsScrollListener(this))
        wisdomDetailsBinding.customBackArrow.setDebouncedClickListener { finish() }
        wisdomDetailsBinding.layoutEmptyData.btnGoBack.setDebouncedClickListener { finish() }
        wisdomDetailsBinding.layoutCoachDetails.setOnClickListener(DetailsCoachClickListener(this))
        wisdomDetailsBinding.layoutBtnStartDay.setDebouncedClickListener { startStory() }
        wisdomDetailsBinding.imgShare.setDebouncedClickListener {
            listItems.firstOrNull()?.let {
                trackButtonClick("Activity Share", "Wisdom Story Details", "")
                shareContent(this, this, "Wisdom", 21, it.name, userId, it.id.toString())
            }
        }

        // as? yields null for a missing or differently typed extra, which falls through to
        // fetching by id.
        @Suppress("DEPRECATION")
        val item = intent.getSerializableExtra("activityListItem") as? ActivityResponseItem
        if (item != null) {
            bindStory(item)
        } else {
            // "sharableContent" wins over "activityId". With neither present, the id sent is the
            // text "null".
            fetchStory(intent.getStringExtra("sharableContent") ?: intent?.getStringExtra("activityId").toString(), user?.jwt_token.toString())
        }
    }

    private fun fetchStory(activityId: String, authToken: String) {
        wisdomDetailsBinding.layoutLoader.root.visibility = View.VISIBLE
        prepareToken()
        // Type 21 is the same value the share action sends for wisdom stories. The server receives
        // this as "auth " followed by an HS256-signed token.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", authToken)
            .claim("activity_type", 21)
            .claim("activity_id", activityId)
            .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
            .compact()
        ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
            .getIdWiseWisdomStory(token)
            .observe(this) { resource: Resource<MeditationResponse> ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        wisdomDetailsBinding.layoutLoader.root.visibility = View.GONE
                        // Only the first returned story is shown. Null or empty data shows the
                        // empty-data screen instead.
                        resource.data?.firstOrNull()?.let { bindStory(it) }
                            ?: run { wisdomDetailsBinding.layoutEmptyData.emptyDataLayout.visibility = View.VISIBLE }
                    }
                    ResourceStatus.ERROR -> {
                        wisdomDetailsBinding.layoutLoader.root.visibility = View.GONE
                        // The empty-data screen shows on every error, whether or not error data
                        // came back to report.
                        resource.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                        wisdomDetailsBinding.layoutEmptyData.emptyDataLayout.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
    }

    private fun bindStory(item: ActivityResponseItem) {
        // Replaces the list rather than appending, so it never holds more than the current story.
        listItems = arrayListOf(item)
        wisdomDetailsBinding.layoutLoader.root.visibility = View.GONE
        wisdomDetailsBinding.txtTitle.text = item.name
        wisdomDetailsBinding.titleView.text = item.name
        wisdomDetailsBinding.txtQuickDescription.text = item.description
        // Integer division rounds down, so 150 s shows "2 mins" and 59 s shows "0 mins".
        wisdomDetailsBinding.txtTaskTime.text = "${item.time_in_seconds / 60} mins"
        wisdomDetailsBinding.txtTaskPoints.text = "${item.xp} XP"
        wisdomDetailsBinding.txtCoachName.text = item.coach_name
        wisdomDetailsBinding.imgCoach.loadImage(item.coach_thumbnail, R.drawable.series_fav_outline)
    }

    private fun startStory() {
        val item = listItems.firstOrNull() ?: return
        // Read at tap time, not in onCreate, so premium bought on the paywall counts on the next
        // tap.
        val premiumTill = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.premium_till
        // Any nonzero isPaid counts as paid.
        if (item.isPaid != 0 && !isUnlocked(premiumTill)) {
            // The return keeps a locked story from also opening the player.
            openActivity(this, PaymentPageActivity::class.java) { putString("imFrom", "Wisdom") }
            return
        }
        openActivity(this, WisdomStoryPlayerActivity::class.java, PutDetailsBundleAction(this))
    }
}
