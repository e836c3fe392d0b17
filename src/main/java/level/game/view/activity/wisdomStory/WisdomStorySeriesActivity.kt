/*
 * Shows one wisdom-story series: its header, the list of its stories with progress through them,
 * more activities from its coach, favourite state, a DND toggle, and downloads of story audio into
 * the app's external files. onCreate takes one of two entry paths: a shared link or TodayAlert id
 * is resolved through HomeViewModel and SeriesResultObserver; otherwise the series item from the
 * intent goes straight to bindSeriesDetails, and fetchSeriesItems fills listItems, after which
 * updateProgress picks nextItem. Each request carries a JWT built from the stored user's token,
 * signed with HS256 and prefixed "auth ". Downloads run through checkAndStartDownload, which
 * enqueues a DownloadManager request and registers a receiver that records the finished file with
 * LoginManager.saveDownload. pendingAction records which prompt a dialog answer (onPositive or
 * onNegative) or the next onResume belongs to.
 */
package level.game.view.activity.wisdomStory

import app.ui.adapter.CoachListAdapter
import app.ui.adapter.SeriesListAdapter
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import app.base.BaseActivity
import binding.EmptyDataBinding
import app.binding.LoaderBinding
import app.binding.WisdomStoryBinding
import com.google.protobuf.InvalidProtocolBufferException
import app.callbacks.LoginManager
import app.callbacks.ActivityApi.Companion.sendFavourite as fetchFavouriteStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.util.Stack
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.CoachWiseActivityResponse
import level.game.model.FavouriteResponse
import level.game.model.MeditationResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.payment.PaymentPageActivity
import app.callback.ActivityActionCallback
import app.callback.ActivityHost
import app.callback.AudioActionListener
import app.callback.SeriesItemSelectCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus
import app.wisdom.story.FinishSeriesActivityAction as BackClickAction
import app.wisdom.story.DndToggleAction
import app.wisdom.story.FinishStoryActivityAction
import app.wisdom.story.PlaySeriesClickListener
import app.wisdom.story.PutActivityItemAction
import app.wisdom.story.ScrollToTopAction
import app.wisdom.story.SendSeriesAnalyticsAction
import app.wisdom.story.SeriesCoachClickListener
import app.wisdom.story.SeriesResultObserver
import app.wisdom.story.SeriesScrollListener
import app.wisdom.story.SeriesScrollToTopClickListener
import app.wisdom.story.SeriesThumbnailDownloader
import level.game.view.activity.wisdomStory.WisdomStoryDetailsExtrasSetter
import app.alerts.AppConstants
import app.alerts.EmptyBundleInitAlt
import app.alerts.applyInsetListener
import app.alerts.claimDownloadOnce
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.isUnlocked
import app.alerts.loadCircleImage
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivity
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.alerts.startActivityNewTask
import app.alerts.stripNonAlphanumeric
import app.viewmodel.HomeViewModel
import app.viewmodel.MediaViewModel as MeditationViewModel
import app.viewmodel.MyDownloadsViewModel
import app.viewmodel.ViewModelFactory

/**
 * Acts as the callback target for both list adapters, the custom dialogs, the favourite lookup and
 * the action helpers, which is why `this` is passed to them throughout.
 */
class WisdomStorySeriesActivity : BaseActivity(),
    AudioActionListener, SeriesItemSelectCallback, FavouriteResponse, ActivityHost, ActivityActionCallback {
    lateinit var seriesListBinding: WisdomStoryBinding
    private lateinit var coachlistAdapter: CoachListAdapter
    /**
     * The story the start button targets. updateProgress sets it, so it stays uninitialised while
     * listItems is empty.
     */
    lateinit var nextItem: ActivityResponseItem
    private val stack = Stack<Any>()
    private val secretKey = SecretKeySpec(AppConstants.encryptionKey, "AES")
    /**
     * Compared against "DND", "First Download" and "Downloads" in onResume, onPositive and
     * onNegative, so it must be set before the matching dialog or settings screen is shown.
     */
    var pendingAction = ""
    var itemId: Int = 0
    /**
     * Overwritten by loadCoachActivities with the coach whose activities were last requested.
     */
    var coachId: Int = 10
    var fromScreen = ""
    var seriesName = ""
    private var timeInSeconds = ""
    private var sharableContent = ""
    var seriesId = ""
    /**
     * Only while this is true does onFavouriteResponseChange report favourite changes as button
     * clicks.
     */
    var isTrackingFavourite = false
    lateinit var listAdapter: SeriesListAdapter
    private var xp = 0
    private var isFavourite: Boolean = false

    /**
     * Id of the most recently enqueued download; each receiver compares against its own captured
     * id instead.
     */
    var downloadId: Long = 0
    var downloadManager: DownloadManager? = null
    /**
     * Replaced on every checkAndStartDownload call; each receiver unregisters itself once its
     * download reports.
     */
    private lateinit var br: BroadcastReceiver
    /**
     * Set in onCreate to a "Mind" folder under getExternalFilesDir("LevelApp"); every audio and
     * thumbnail path is built from it.
     */
    lateinit var destinationDirectory: File

    lateinit var downloadItem: ActivityResponseItem
    /**
     * Gates playback: paid stories need an unlocked plan, locked stories only show a dialog, and
     * the rest open MeditationStartActivity with either the local file or a download.
     */
    override fun onActivityChildClick(select: ActivityResponseItem, position: Int) {
        try {
            SharePreferenceManager.getInstance(this)
        } catch (ex: InvalidProtocolBufferException) {

        }
        // The first stored login entry is cast to User. With no entry, the null from let turns
        // into the string "null", which is what isUnlocked receives.
        val user = SharePreferenceManager.instance!!.getUserLogin()
        val userPlan = user?.get(0)?.let {
            (it as User).premium_till
        }.toString()

        if (select.isPaid != 0 && !isUnlocked(userPlan)) {
            openActivity(this, PaymentPageActivity::class.java, WisdomDetailsSourceExtras)
        } else {
            if (select.locked) {
                val mind20 = getString(R.string.mind20)
                val mind21 = getString(R.string.mind21)
                val okay = getString(R.string.okay)
                showCustomDialog(this, 0, mind20, mind21, okay, "", false, this)
            } else {
                val ref = arrayListOf(select)
                // Uses the same <dir>/<stripped name>_<id>.mp3 pattern as checkAndStartDownload
                // and its receiver, so a story downloaded there is found here.
                val filePath =
                    "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(select.name)}_${select.id}" + ".mp3"
                if (File(filePath).exists()) {
                    showToast(this, getString(R.string.mind3))
                    // Points the story's URL at the local file, so the player opens the saved
                    // copy.
                    ref[0].activity_url =
                        filePath
                    openActivity(this, MeditationStartActivity::class.java, MeditationItemExtrasExisting(ref, this))
                } else {
                    openActivity(this, MeditationStartActivity::class.java, MeditationItemExtrasDownload(ref, this))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers the request made with permissionRequestCode (123).
        if (requestCode == permissionRequestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
            // result is granted. For example, [0, -1] sums to -1 and falls to the else branch. An
            // empty result array also starts the download.
            if (grantResults.isEmpty() || grantResults.sum() == PackageManager.PERMISSION_GRANTED) {
                checkAndStartDownload()
            } else {
// Open the app settings when a permission was denied without a rationale being shown
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    // Only the first permission denied with no rationale to show opens the
                    // settings screen; break stops after one.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)) {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                        break
                    }
                }
            }
        }
    }

    /**
     * index counts the stories before the first incomplete one. For example, completed flags
     * [true, true, false, true] give index 2, nextItem the third story, and progress 2 of 4. When
     * all are complete, index equals the size, so the bar shows full.
     */
    private fun updateProgress(wisdomStorySeriesActivity: WisdomStorySeriesActivity) {
        var index = 0
        var found = false
        wisdomStorySeriesActivity.listItems.forEach {
            if (!found && !it.completed) {
                nextItem = it
                seriesListBinding.txtDayNumber.text = "Start Now"
                found = true
                // return@forEach only leaves this lambda; iteration goes on, but found keeps later
                // items from changing nextItem or index.
                return@forEach
            }
            if (!found) index++
        }
        // A series done to its end starts again from its first story.
        if (!found && wisdomStorySeriesActivity.listItems.isNotEmpty()) nextItem = wisdomStorySeriesActivity.listItems[0]
        val totalItems = wisdomStorySeriesActivity.listItems.size
        if (totalItems > 0) {
            // Progress is the count of finished leading stories, and max is the story count; with
            // no items only progress is reset.
            seriesListBinding.crdLine1.progress = index.toFloat()
            seriesListBinding.crdLine1.max = totalItems.toFloat()
        } else {
            seriesListBinding.crdLine1.progress = 0f
        }
    }

    /**
     * Loads the series' stories once and shows them through listAdapter. Errors report the API
     * error, hide the loader and show the empty view. Any exception thrown while building the
     * request is swallowed.
     */
    fun fetchSeriesItems() {
        try {
            showLoader()
            val mainViewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi))
            ).get(
                MeditationViewModel::class.java
            )
            val linkExpires = nowPlusFiveMinutes()
            try {
                SharePreferenceManager.getInstance(this)
            } catch (ex: InvalidProtocolBufferException) {
            }
            // Claims carry the stored user's jwt_token, this seriesId and userId. The stored login
            // must hold at least one entry, or the !! throws and the outer catch drops the
            // request.
            val jwtToken = Jwts.builder()
                .claim("auth_token", (SharePreferenceManager.instance!!.getUserLogin()!![0] as User).jwt_token)
                .claim("series_id", seriesId)
                .claim("user_id", userId).signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_SECRET".toByteArray(Charsets.UTF_8))
                .compact()
            val token = "auth $jwtToken"
            // The observer is tied to this activity's lifecycle, so emissions stop once it is
            // destroyed.
            mainViewModel.getSeriesActivities(token)
                .observe(this) {
                    when (it?.status) {
                        ResourceStatus.SUCCESS -> {

                            try {
                                val data = it.data as MeditationResponse
                                try {
                                    hideLoader()
                                    if (data.size == 0) {
                                        showToast(this, getString(R.string.dataNotAvailable))
                                    } else {
                                        // Results are appended to listItems, not replacing it, and
                                        // the adapter and progress are refreshed from that shared
                                        // list.
                                        listItems.addAll(data)
                                        listAdapter.updateItems(listItems)
                                        updateProgress(this)
                                        // The title switches from the series name set in
                                        // bindSeriesDetails to the first story's category.
                                        seriesListBinding.txtTitle.text = listItems[0].category
                                    }
                                } catch (ex: Exception) {
                                }

                            } catch (ex: Exception) {
                            }
                        }

                        ResourceStatus.ERROR -> {
                            it.errorData?.let { ApiError ->
                                app.callbacks.ActivityApi.sendErrorEmail(ApiError, this)
                            }
                            hideLoader()
                            // When opened from Downloads, a failed fetch leaves the empty-data
                            // view hidden and only shows the no-internet notice.
                            if (fromScreen != "Downloads") {
                                layoutEmptyDataBinding.emptyDataContainer.isVisible =
                                    true
                            }
                            showNoInternetOnce(this)
                        }

                        ResourceStatus.LOADING -> {

                            showLoader()
                        }

                        else -> {}
                    }
                }
        } catch (ex: Exception) {
        }
    }

    /**
     * Shared list of the series' stories, read by listAdapter, updateProgress, onNegative and the
     * download receiver's refresh.
     */
    val listItems = arrayListOf<ActivityResponseItem>()


    /**
     * Decides whether to prompt before downloading. Only when downloads are limited, the count is
     * below the limit, claimDownloadOnce returns true and the plan is not "YEARLY" is a dialog
     * shown; every other path downloads at once.
     */
    override fun onActivityItemClick(item: ActivityResponseItem) {
        downloadItem = item

        // For example, with isDownloadLimited true, downloadLimit 3 and downloadCount 1 this is
        // true; a count of 3 makes it false.
        val allowToDownload = isDownloadLimited.and(downloadCount < downloadLimit)
        if (allowToDownload) {
            if (claimDownloadOnce(this)) {
                if (subscriptionType.uppercase() != "YEARLY") {
                    // Lets onPositive start the download when the dialog's positive button is
                    // pressed.
                    pendingAction = "First Download"
                    val mind147 = "$downloadLimit ${getString(R.string.upgradeForFeature6)}"
                    val mind148 = "${getString(R.string.upgradeForFeature7)} ${downloadLimit} ${getString(R.string.upgradeForFeature8)}"
                    val download = getString(R.string.download)
                    val mind150 = getString(R.string.upgradeForFeature3)
                    showCustomDialog(this, 0, mind147, mind148, download, mind150, true, this)
                } else {
                    checkAndStartDownload()
                }
            } else {
                checkAndStartDownload()
            }
        } else {
            checkAndStartDownload()
        }
    }

    override fun onItemAction(item: ActivityResponseItem, pos: Int, taskTime: String) {
        // Opens the chosen item under the "Mind" label and closes this series screen.
        openActivityForItem(this, item, pos, "Mind")
        finish()
    }

    /**
     * Returns the thumbnail path at once while a separate thread fetches the image, so the file
     * may not exist yet when callers save the path.
     */
    fun getThumbnailPath(item: ActivityResponseItem): String {
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs()
        }
        val filePath = "${destinationDirectory.absolutePath}/" + "${
            stripNonAlphanumeric(item.name)
        }_${item.id}_thumbnail.jpg"
// Start downloading the thumbnail
        val downloadThread = Thread(SeriesThumbnailDownloader(filePath, item))
        downloadThread.start()
        return filePath
    }

    /**
     * Saves an already present file straight away. Otherwise it enqueues the audio with
     * DownloadManager and registers a receiver for that one download. downloadItem must be set
     * first, as onActivityItemClick does.
     */
    fun checkAndStartDownload() {
        trackButtonClick("Activity Download", "Wisdom Series Details", "")
        val filePath = "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(downloadItem.name)}_" + "${downloadItem.id}" + ".mp3"
        // The receiver below answers for this download alone, though another may start meanwhile,
        // and leaves once it has.
        val queuedItem = downloadItem
        // Stays -1 until the IO block enqueues, and stays -1 when nothing is enqueued.
        var queuedId = -1L
        if (File(filePath).exists()) {
            showToast(this, getString(R.string.mind4))
            // An existing file is recorded as a download again along with its thumbnail path, and
            // no receiver is registered.
            LoginManager.saveDownload(
                downloadItem,
                filePath,
                getThumbnailPath(downloadItem),
                this,
                application
            )
            return
        } else {
            // URLs containing "/storage/" are treated as local paths and not enqueued.
            if (!downloadItem.activity_url.contains("/storage/")) {
                coroutineScope.launch {
                    val item = downloadItem
                    // enqueue runs on the IO dispatcher; the launch itself is on the main-thread
                    // scope.
                    withContext(Dispatchers.IO) {
                        // Queue the audio file with the system download manager
                        val request = DownloadManager.Request(Uri.parse(item.activity_url))
                            .setDestinationUri(Uri.fromFile(File(filePath)))
                        downloadId = downloadManager!!.enqueue(request).also { queuedId = it }
                    }
                }
            }
        }

        br = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Notification clicks match the filter but are ignored; only other actions
                // carrying this download's id are handled.
                if (intent?.action != DownloadManager.ACTION_NOTIFICATION_CLICKED) {
                    val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (id != null && id == queuedId && context != null) {
                        // Unregisters on the first matching broadcast, so each receiver handles
                        // exactly one download.
                        unregisterReceiver(this)
                        listAdapter.updateItems(listItems)
                        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val query = DownloadManager.Query()
                        query.setFilterById(id)
                        val cursor = manager.query(query)
                        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // A missing row or column counts as STATUS_FAILED.
                        val status = if (cursor.moveToFirst() && columnIndex >= 0) {
                            cursor.getInt(columnIndex)
                        } else {
                            DownloadManager.STATUS_FAILED
                        }
                        // Remove a partial file when the download did not succeed; list it when it did
                        if (status != DownloadManager.STATUS_SUCCESSFUL) {
                            // Rebuilt from queuedItem with the same naming pattern, so the partial
                            // file of this download is the one removed.
                            val failedPath = "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(queuedItem.name)}_${queuedItem.id}.mp3"
                            val file = File(failedPath)
                            if (file.exists()) {
                                file.delete()
                            }
                        } else {
                            val itemPath = "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(queuedItem.name)}_${queuedItem.id}.mp3"
                            // The saved entry uses the captured item, its final path and a freshly
                            // requested thumbnail path.
                            LoginManager.saveDownload(queuedItem, itemPath, getThumbnailPath(queuedItem), context, application)
                        }
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        }
        // Exported so the system DownloadManager's broadcasts can reach this dynamically
        // registered receiver.
        ContextCompat.registerReceiver(this, br, filter, ContextCompat.RECEIVER_EXPORTED)

    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 123

    /**
     * After the user returns from the policy-access settings (pendingAction "DND"), applies DND if
     * access was granted and clears it otherwise. Otherwise the switch only mirrors state: it is
     * on only when the ringer is silent and policy access is granted.
     */
    override fun onResume() {
        super.onResume()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (pendingAction == "DND") {
            if (notificationManager.isNotificationPolicyAccessGranted) {
                enableDnd(this)
                seriesListBinding.txtDND.text = "DND mode on"
                seriesListBinding.btnDndOnOff.isChecked = true
            } else {
                disableDndIfActive(this)
                seriesListBinding.txtDND.text = "DND mode off"
                seriesListBinding.btnDndOnOff.isChecked = false
            }
        } else {
            seriesListBinding.btnDndOnOff.isChecked =
                (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
                        && notificationManager.isNotificationPolicyAccessGranted)
            if (seriesListBinding.btnDndOnOff.isChecked) {
                seriesListBinding.txtDND.text =
                    "DND mode on"
            } else {
                seriesListBinding.txtDND.text =
                    "DND mode off"
            }
        }
    }

    /**
     * Set at the start of onCreate, which runs before onResume reads it.
     */
    private lateinit var audioManager: AudioManager

    /**
     * Positive button of the shared custom dialog: "Downloads" opens the payment page, "First
     * Download" starts the held download, "DND" opens notification-policy access settings.
     */
    override fun onPositive() {
        if (pendingAction == "Downloads") {
            openActivity(this, PaymentPageActivity::class.java, DownloadFeatureSourceExtras)
        } else if (pendingAction == "First Download") {
            checkAndStartDownload()
        } else if (pendingAction == "DND") {
            startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        }
    }

    /**
     * Declining DND turns the switch back off. Any other dismissal just redraws the story list
     * from listItems.
     */
    override fun onNegative() {
        if (pendingAction == "DND") {
            seriesListBinding.btnDndOnOff.isChecked =
                false
            seriesListBinding.txtDND.text =
                "DND mode off"
        } else {
            listAdapter.updateItems(listItems)
        }
    }

    /**
     * The loader and empty-data bindings are assigned before anything can call showLoader or touch
     * the empty view, and the adapters exist before any fetch can deliver items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Inflated without a parent, then bound, so the binding's root becomes the content view.
        layoutInflater.inflate(R.layout.activity_wisdom_story_series, null, false).also { seriesListBinding = WisdomStoryBinding.bind(it) }
        layoutLoaderBinding = seriesListBinding.layoutLoader
        layoutEmptyDataBinding = seriesListBinding.layoutEmptyData
        setContentView(
            seriesListBinding.root
        )
        applyInsetListener(seriesListBinding.root, arrayListOf<ViewGroup>(seriesListBinding.mainLayout))
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        setupLayoutManager(this, seriesListBinding.recyclerView, "vertical")
        listAdapter = SeriesListAdapter(this, this)
        seriesListBinding.recyclerView.adapter = listAdapter

        setupLayoutManager(this, seriesListBinding.recvMoreFromCoach, "horizontal")
        coachlistAdapter = CoachListAdapter(this, this)
        seriesListBinding.recvMoreFromCoach.adapter = coachlistAdapter

        // A missing extra becomes the string "null", which matches none of the source checks.
        fromScreen = intent?.getStringExtra("imFrom").toString()
        trackPageVisit("Wisdom Series Details", fromScreen, "")
        // Shared links and TodayAlert carry only an id, so the series is fetched by that id. The
        // other path requires a serialized ActivityResponseItem under "activityListItem", and the
        // cast fails without it.
        if (fromScreen == "sharableLink" || fromScreen == "TodayAlert") {
            sharableContent = intent?.getStringExtra("sharableContent").toString()
            try {
                showLoader()
                val homeViewModel = ViewModelProvider(
                    this,
                    ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                ).get(
                    HomeViewModel::class.java
                )
                val linkExpires = nowPlusFiveMinutes()
                try {
                    SharePreferenceManager.getInstance(this)
                } catch (ex: InvalidProtocolBufferException) {
                }
                // Claims carry the stored user's jwt_token, activity_type 21 and the shared
                // content id as activity_id.
                val jwtToken = Jwts.builder()
                    .claim("auth_token", (SharePreferenceManager.instance!!.getUserLogin()!![0] as User).jwt_token)
                    .claim("activity_type", 21)
                    .claim("activity_id", sharableContent)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_SECRET".toByteArray(Charsets.UTF_8))
                    .compact()
                val token = "auth $jwtToken"

                // SeriesResultObserver, given this activity, handles the lookup result.
                homeViewModel.getIdWiseWisdomStory(token).observe(this, SeriesResultObserver(this))
            } catch (ex: Exception) {
            }
        } else {
            val moreItem = intent.getSerializableExtra(
                "activityListItem"
            ) as ActivityResponseItem
            seriesId = moreItem.series_id.toString()
            itemId = moreItem.id
            bindSeriesDetails(moreItem)
            fetchSeriesItems()
        }
        // Set after the fetches start but before any click can reach the path-building methods.
        destinationDirectory = File(getExternalFilesDir("LevelApp"), "Mind")
        val viewModel = ViewModelProvider(this, AndroidViewModelFactory.getInstance(this.application)).get(
            MyDownloadsViewModel::class.java
        )
        // Keeps downloadCount equal to the number of saved downloads, which onActivityItemClick
        // compares to downloadLimit.
        viewModel.totalDownloads.observe(this, Observer { downloads ->
            downloads?.let {
                downloadCount = it.size
            }
        })

        seriesListBinding.imgSeriesFav.isVisible = true
        val adapter = SeriesScrollListener(this)
        seriesListBinding.nestedScroll.setOnScrollChangeListener(adapter)
        layoutEmptyDataBinding.emptylayoutBackBtn.setDebouncedClickListener (BackClickAction(this))
        layoutEmptyDataBinding.btnGoBack.setDebouncedClickListener (FinishStoryActivityAction(this))
        // The favourite icon and the share button both use SendSeriesAnalyticsAction bound to this
        // activity.
        seriesListBinding.imgSeriesFav.setDebouncedClickListener (SendSeriesAnalyticsAction(this))
        seriesListBinding.txtSeeALl.setOnClickListener (SeriesCoachClickListener(this))
        seriesListBinding.layoutCoachDetails.setOnClickListener (SeriesScrollToTopClickListener(this))
        seriesListBinding.imgCoachMore.setOnClickListener (ScrollToTopAction(this))
        seriesListBinding.layoutBtnStartDay.setOnClickListener (PlaySeriesClickListener(this))
        seriesListBinding.imgShare.setDebouncedClickListener (SendSeriesAnalyticsAction(this))
        seriesListBinding.btnDndOnOff.setDebouncedClickListener (DndToggleAction(this))
    }

    /**
     * A long press opens the story's details screen with the item put into its extras.
     */
    override fun onActivityLongClick(item: ActivityResponseItem) {
        openActivity(this, WisdomStoryDetailsActivity::class.java, PutActivityItemAction(item, this))
    }

    /**
     * Runs on the main thread; checkAndStartDownload switches to IO only for the enqueue.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Stores the reported state, logs add or remove only while isTrackingFavourite is set, then
     * redraws the icon.
     */
    override fun onFavouriteResponseChange(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        if (isTrackingFavourite) {
            if (isFavourite) {
                trackButtonClick("Add Favourite", "Wisdom Series Details", "")
            } else {
                trackButtonClick("Remove Favourite", "Wisdom Series Details", "")
            }
        }

        updateFavouriteIcon()

    }


    /**
     * Favourites get the filled icon tinted favAddedRed; others get the outline icon with the tint
     * cleared. The reassignment of isFavourite keeps its value unchanged.
     */
    fun updateFavouriteIcon() {
        if (this.isFavourite) { // The series is in the user's favourites list
            isFavourite = true
            seriesListBinding.imgSeriesFav.setImageResource(R.drawable.series_fav_fill)
            val successColor = ContextCompat.getColor(this, R.color.favAddedRed)
            seriesListBinding.imgSeriesFav.setColorFilter(successColor)
        } else {// The series is not in the user's favourites list
            isFavourite = false
            seriesListBinding.imgSeriesFav.setImageResource(R.drawable.series_fav_outline)
            seriesListBinding.imgSeriesFav.colorFilter = null
        }

    }

    override fun onBackPressed() {
        // Opened from a shared link, back starts HomeActivity as a new task; every other source
        // simply finishes.
        if (fromScreen == "sharableLink") {
            startActivityNewTask(this, HomeActivity::class.java, EmptyBundleInitAlt)
        } else if (fromScreen == "TodayAlert") {
            finish()
        } else {
            finish()
        }

    }

    lateinit var layoutEmptyDataBinding: EmptyDataBinding

    /**
     * @param coachId
     */
    fun loadCoachActivities(coachId: Int) {
        this.coachId = coachId

        try {
            val homeViewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            ).get(
                HomeViewModel::class.java
            )
            val linkExpires = nowPlusFiveMinutes()
            try {
                SharePreferenceManager.getInstance(this)
            } catch (ex: InvalidProtocolBufferException) {
            }
            // Claims carry the stored user's jwt_token and the coach id.
            val jwtToken =
                Jwts.builder().claim("auth_token", (SharePreferenceManager.instance!!.getUserLogin()!![0] as User).jwt_token).claim("coach_id", coachId)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_SECRET".toByteArray(Charsets.UTF_8)).compact()
            val token = "auth $jwtToken"
            homeViewModel.getCoaches(token).observe(this) {
                when (it?.status) {
                    ResourceStatus.SUCCESS -> {
                        try {
                            val data = it.data as CoachWiseActivityResponse?
                            data?.let { response ->
                                if (response.activities.isNotEmpty()) {
                                    // Only a non-empty list replaces the adapter items; an empty
                                    // one leaves earlier items in place.
                                    coachlistAdapter.setItems(response.activities as ArrayList<ActivityResponseItem>)
                                }

                            }
                        } catch (ex: Exception) {

                        }
                    }

                    ResourceStatus.ERROR -> {
                        it.errorData?.let { ApiError ->
                            app.callbacks.ActivityApi.sendErrorEmail(ApiError, this)
                        }
                        showNoInternetOnce(this)
                    }

                    else -> {

                    }
                }

            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Fills the header from one series item, then requests favourite status and the coach's
     * activities. A null category makes the !! throw, and the catch then skips every step after
     * it, including those two requests.
     */
    fun bindSeriesDetails(item: ActivityResponseItem) {
        try {
            hideLoader()
            seriesName = item.name
            item.id.toString()
            item.category!!
            item.activity_url
            xp = item.xp
            timeInSeconds = item.time_in_seconds.toString()
            seriesListBinding.customBackArrow.setOnClickListener { onBackPressed() }
            seriesListBinding.txtCoachName.text = item.coach_name
            seriesListBinding.txtMoreCoach.text = "More from " + item.coach_name
            seriesListBinding.txtTitle.text = seriesName
            // A null thumbnail leaves the image as it is, an empty one sets the logo as
            // background, and any other value loads a circular image with the logo as fallback.
            if (item.coach_thumbnail != null) {
                if (item.coach_thumbnail == "") {
                    seriesListBinding.imgCoach.background = resources.getDrawable(R.drawable.logo)
                } else {
                    loadCircleImage(seriesListBinding.imgCoach, item.coach_thumbnail, R.drawable.logo)
                }
            }
            // This is true only for a null description; any non-null description, including an
            // empty one, is rendered as compact HTML into both text views.
            if (item.description == null && item.description != "") {
                seriesListBinding.txtQuickDescription.visibility = View.GONE
                seriesListBinding.layoutAboutCoach.visibility = View.GONE
            } else {
                seriesListBinding.txtQuickDescription.text = Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
                seriesListBinding.txtAboutCoachBody.text = Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
                seriesListBinding.txtQuickDescription.visibility = View.VISIBLE
                seriesListBinding.txtAboutCoachBody.visibility = View.VISIBLE
            }
            // xp is an Int, so it never equals "" and the points label is shown whenever this line
            // is reached.
            if (!xp.equals("")) {
                seriesListBinding.txtTaskPoints.text = "${item.xp} ${getString(R.string.xp)}"
                seriesListBinding.txtTaskPoints.visibility = View.VISIBLE
            }
            if (timeInSeconds != "") {
                // Integer division drops leftover seconds; for example, 330 seconds shows as 5
                // minutes.
                val minutes = item.time_in_seconds / 60
                seriesListBinding.txtTaskTime.text = "$minutes ${getString(R.string.mins)}"
                seriesListBinding.txtTaskTime.visibility = View.VISIBLE
            }
            // Passes this activity as the FavouriteResponse along with userId and itemId.
            fetchFavouriteStatus(this, userId, itemId, this)
            loadCoachActivities(item.coach_id)
        } catch (ex: Exception) {
        }
    }

    lateinit var layoutLoaderBinding: LoaderBinding

    /**
     * Picks a random message from loaderRandomMessages each time it is shown.
     */
    fun showLoader() {
        val messages = resources.getStringArray(R.array.loaderRandomMessages)
        layoutLoaderBinding.messageText.text = messages.random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
    }

    fun hideLoader() {
        layoutLoaderBinding.root.visibility = View.GONE
    }

}
