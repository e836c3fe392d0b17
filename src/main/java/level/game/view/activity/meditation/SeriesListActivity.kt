/*
 * A series screen with two ways in. A shared link or an alert carries only an episode id, so
 * fetchSeriesDetails loads that episode through SeriesListObserver. Otherwise a serialized episode
 * in the intent gives the activity and series ids. In that case the header is bound at once and
 * fetchSeriesList runs. fetchSeriesList fills listItems, and the play button and index lookups
 * read that list. signedToken builds every request token, adding the auth token claim first.
 * Episode taps, long taps and play all go through onActivityChildClick, where the paywall check is
 * made.
 */
package level.game.view.activity.meditation

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.disableDndIfActive as disableDnd
import app.alerts.enableDnd as turnOnDnd
import app.alerts.isUnlocked
import app.alerts.loadImage
import app.alerts.openActivity
import app.alerts.prepareToken
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.SeriesListBinding
import app.callback.ActivityHost
import app.callback.AudioActionListener
import app.callback.SeriesItemSelectCallback
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.meditation2.SeriesDndToggleAction
import app.meditation2.SeriesListDismissAction
import app.meditation2.SeriesListFinishAction
import app.meditation2.SeriesListIntentExtras
import app.meditation2.SeriesListJoinAction
import app.meditation2.SeriesListObserver
import app.meditation2.SeriesListScrollListener
import app.meditation2.SeriesShareAction
import app.ui.adapter.SeriesListAdapter
import app.viewmodel.HomeViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.ViewModelFactory
import binding.EmptyDataBinding
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.FavouriteResponse
import level.game.model.MeditationResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.payment.PaymentPageActivity

/**
 * A meditation series: its header (image, title, favourite, share, DND) and its episodes. A tap on
 * an episode opens its details; "play" starts the series from the first episode. Paid episodes
 * without premium go to the paywall.
 */
class SeriesListActivity : BaseActivity(), SeriesItemSelectCallback, ActivityHost, FavouriteResponse,
    AudioActionListener {

    companion object {
        /**
         * The index of the episode that the play button starts.
         */
        const val DEFAULT_POSITION = 0
        private const val JWT_SECRET = "JWT_SECRET_PLACEHOLDER"
    }

    private lateinit var seriesListBinding: SeriesListBinding
    private lateinit var layoutEmptyDataBinding: EmptyDataBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    private lateinit var seriesAdapter: SeriesListAdapter

    /**
     * The imFrom extra, or the text "null" when it is missing. After a series has loaded, it
     * becomes "Meditation Series Details".
     */
    var sourceScreen = ""
    /**
     * Kept as text, because series_id is converted with toString.
     */
    var seriesId = ""
    var activityId = 0
    var itemName = ""
    var coachId = 0
    var isTrackingEnabled = false
    var isFavourite = false
    /**
     * onPositive opens the DND access settings only when this is "DND". Both dialog callbacks
     * reset it to empty.
     */
    var pendingAction = ""
    var listItems = ArrayList<ActivityResponseItem>()

    /**
     * The private lazy property gets a JVM getter. Renaming that getter keeps it from clashing
     * with the explicit getDestinationDirectory() below.
     */
    @get:JvmName("destinationDirectoryValue")
    private val destinationDirectory: File by lazy { File(getExternalFilesDir("LevelApp"), "Mind") }
    /**
     * The system DownloadManager, looked up on first access.
     */
    val dm: DownloadManager by lazy { getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    var downloadId = 0L

    /**
     * Accessors that expose the private lateinit bindings and the directory.
     */
    fun getSeriesListBinding(): SeriesListBinding = seriesListBinding
    fun getLayoutEmptyDataBinding(): EmptyDataBinding = layoutEmptyDataBinding
    fun getDestinationDirectory(): File = destinationDirectory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesListBinding = SeriesListBinding.inflate(layoutInflater)
        setContentView(seriesListBinding.root)
        layoutEmptyDataBinding = EmptyDataBinding.bind(findViewById(R.id.layoutEmptyData))
        layoutLoaderBinding = LoaderBinding.bind(findViewById(R.id.layoutLoader))

        // A missing extra gives "null", which falls through to the else branch below.
        sourceScreen = intent?.getStringExtra("imFrom").toString()
        trackPageVisit("Meditation Series Details", sourceScreen, "")

        seriesAdapter = SeriesListAdapter(this, this)
        findViewById<RecyclerView>(R.id.recvSeriesItems).apply {
            layoutManager = LinearLayoutManager(this@SeriesListActivity)
            adapter = seriesAdapter
        }
        seriesListBinding.scrollView.setOnScrollChangeListener(SeriesListScrollListener(this))
        layoutEmptyDataBinding.emptylayoutBackBtn.setDebouncedClickListener(SeriesListDismissAction(this))
        layoutEmptyDataBinding.btnGoBack.setDebouncedClickListener(SeriesListFinishAction(this))
        findViewById<View>(R.id.imgShare).setDebouncedClickListener(SeriesShareAction(this))
        findViewById<View>(R.id.imgFav).setDebouncedClickListener(SeriesListJoinAction(this))
        findViewById<View>(R.id.btnDndOnOff).setDebouncedClickListener(SeriesDndToggleAction(this))
        // Play goes through the same path as tapping episode 0, so the paywall check applies. An
        // empty list is ignored.
        findViewById<View>(R.id.btnPlaySeries).setDebouncedClickListener {
            if (listItems.isNotEmpty()) onActivityChildClick(listItems[DEFAULT_POSITION], DEFAULT_POSITION)
        }

        // Examples: for "TodayAlert" the id is read from contentId, and for "sharableLink" from
        // sharableContent. Any other source, including "null", uses the serialized item.
        when (sourceScreen) {
            "sharableLink", "TodayAlert" -> {
                val id = intent.getStringExtra(if (sourceScreen == "TodayAlert") "contentId" else "sharableContent")
                // A missing or non-numeric id such as "abc" becomes 0.
                activityId = id?.toIntOrNull() ?: 0
                fetchSeriesDetails()
            }
            else -> {
                @Suppress("DEPRECATION")
                val item = intent.getSerializableExtra("activityListItem") as? ActivityResponseItem
                if (item == null) {
                    // With no item, only the empty layout shows and no request is made.
                    layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
                    hideLoader()
                    return
                }
                activityId = item.id
                seriesId = item.series_id.toString()
                // The header is filled from the item before the episodes arrive. isFavourite is
                // still false at this point, so the outline icon shows.
                bindSeriesDetails(item)
                fetchSeriesList()
            }
        }
    }

    /**
     * Each call runs prepareToken first, then adds auth_token and the given pairs in order.
     * Example: signedToken("series_id" to "7") produces the claims auth_token and series_id "7",
     * signed with HS256 and prefixed with "auth ".
     */
    private fun signedToken(vararg claims: Pair<String, Any>): String {
        prepareToken()
        val builder = Jwts.builder().claim("auth_token", authToken)
        claims.forEach { builder.claim(it.first, it.second) }
        return "auth " + builder.signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8)).compact()
    }

    /** Loads the shared episode; SeriesListObserver then loads its series. */
    private fun fetchSeriesDetails() {
        showLoader()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi)))
            .get(HomeViewModel::class.java)
        // Asks for the episode with the claims activity_type 2 and the Int activity id.
        viewModel.loadMeditationDetails(signedToken("activity_type" to 2, "activity_id" to activityId))
            .observe(this, SeriesListObserver(this))
    }

    /** Loads the episodes of [seriesId] into the list. */
    fun fetchSeriesList() {
        showLoader()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi)))
            .get(MediaViewModel::class.java)
        // Here series_id is sent as text.
        viewModel.getSeriesActivities(signedToken("series_id" to seriesId)).observe(this) { resource: Resource<MeditationResponse> ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    hideLoader()
                    // The shared link or alert is spent once its series is listed: the episodes go on to
                    // their details as list items ("activityListItem"), not as the link's id.
                    sourceScreen = "Meditation Series Details"
                    // If data is null, the lambda returns after the loader is hidden and
                    // sourceScreen is changed, and the previous list is kept.
                    listItems = ArrayList(resource.data ?: return@observe)
                    // The adapter receives the same list instance that listItems holds.
                    seriesAdapter.updateItems(listItems)
                }
                ResourceStatus.ERROR -> {
                    hideLoader()
                    // When error data is present, it is passed to ActivityApi.sendErrorEmail
                    // before the empty layout is shown.
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                    layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
                }
                else -> showLoader()
            }
        }
    }

    /**
     * Keeps the name and coach id in fields, fills the header, then redraws the favourite icon
     * from isFavourite.
     */
    fun bindSeriesDetails(item: ActivityResponseItem) {
        itemName = item.name
        coachId = item.coach_id
        findViewById<AppCompatTextView>(R.id.txtSeriesTitle).text = item.name
        findViewById<AppCompatTextView>(R.id.txtSeriesDescription).text = item.description
        findViewById<AppCompatImageView>(R.id.imgSeries).loadImage(item.thumbnail_lg_url, R.drawable.series_fav_outline)
        updateFavouriteIcon()
    }

    fun updateFavouriteIcon() {
        val favourite = findViewById<AppCompatImageView>(R.id.imgFav)
        // A favourite shows the filled icon tinted favAddedRed. Otherwise the outline icon shows
        // with its tint cleared.
        if (isFavourite) {
            favourite.setImageResource(R.drawable.series_fav_fill)
            favourite.setColorFilter(ContextCompat.getColor(this, R.color.favAddedRed))
        } else {
            favourite.setImageResource(R.drawable.series_fav_outline)
            favourite.colorFilter = null
        }
    }

    fun showLoader() {
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
    }

    fun hideLoader() {
        layoutLoaderBinding.root.visibility = View.GONE
    }

    /**
     * These delegate to the app.alerts helpers, which are imported under other names so they do
     * not share these methods' names.
     */
    fun enableDnd() = turnOnDnd(this)

    fun disableDndIfActive() = disableDnd(this)

    /**
     * An episode is locked only when isPaid is non-zero and isUnlocked rejects premium_till as
     * text. With no login, that text is "null". Example: isPaid 0 is never locked.
     */
    private fun isLocked(item: ActivityResponseItem): Boolean = item.isPaid != 0 &&
        !isUnlocked(SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.premium_till.toString())

    /** An episode: its details, or the paywall when it is paid and premium has run out. */
    override fun onActivityChildClick(item: ActivityResponseItem, position: Int) {
        if (isLocked(item)) {
            // The paywall is told the source, "Meditation Series Details".
            openActivity(this, PaymentPageActivity::class.java) { putString("imFrom", "Meditation Series Details") }
            return
        }
        openActivity(this, MeditationDetailsActivity::class.java, SeriesListIntentExtras(item, this))
    }

    /**
     * A long tap and a plain tap both pass the episode's index in listItems, which is -1 if the
     * episode is not in the list.
     */
    override fun onActivityLongClick(item: ActivityResponseItem) = onActivityChildClick(item, listItems.indexOf(item))

    override fun onActivityItemClick(item: ActivityResponseItem) = onActivityChildClick(item, listItems.indexOf(item))

    /**
     * Stores the new state before redrawing the icon, because updateFavouriteIcon reads the field.
     */
    override fun onFavouriteResponseChange(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        updateFavouriteIcon()
    }

    /** The DND permission dialog's "allow": the system's DND access settings. */
    override fun onPositive() {
        if (pendingAction == "DND") {
            // Opens the system screen that grants access to Do Not Disturb.
            startActivity(android.content.Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        }
        pendingAction = ""
    }

    override fun onNegative() {
        pendingAction = ""
        // A refusal leaves the DND switch unchecked.
        findViewById<SwitchCompat>(R.id.btnDndOnOff).isChecked = false
    }
}
