/*
 * Shows one meditation's detail screen and handles its actions: playing, downloading or deleting
 * the audio, favouriting, sharing, joining a group session and switching Do Not Disturb. onCreate
 * picks a data source from the "imFrom" extra. It either binds a serialized list item right away
 * or sends a JWT-signed detail request. Every path ends in bindMeditationResponse, which fills
 * listItems, wires the buttons, builds the local file path and requests the coach's other
 * activities. Dialog buttons come back through onPositive and onNegative, which read pendingAction
 * to learn which dialog was shown, so every dialog launch sets that field first. Download results
 * arrive through a broadcast receiver matched against downloadId, and onResume brings the DND
 * switch back in line with the system state.
 */
package level.game.view.activity.meditation

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.CoachListAdapter
import app.base.BaseActivity
import binding.CardBinding
import binding.EmptyDataBinding
import app.binding.LoaderBinding
import app.meditation2.DetailsObserver
import app.meditation2.MeditationDetailsScrollListener
import app.meditation2.MeditationDetailsSourceExtras
import app.meditation2.MeditationDetailsClickListener
import app.meditation2.MeditationDetailsIntentExtras
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.util.Locale
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.FavouriteResponse
import level.game.model.MeditationResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.payment.PaymentPageActivity
import app.callback.ActivityActionCallback
import app.callback.AudioActionListener
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus
import app.callbacks.ActivityApi
import app.callbacks.LoginManager.Companion.saveDownload
import app.wisdom.story.SeriesThumbnailDownloader
import app.alerts.AppConstants
import app.alerts.EmptyBundleInitAlt
import app.alerts.NetworkLiveData
import app.alerts.applySystemBarPadding
import app.alerts.disableDndIfActive
import app.alerts.enableDnd
import app.alerts.getDownloadPath
import app.alerts.showNoInternetOnce
import app.alerts.hasActivePlan
import app.alerts.isUnlocked
import app.alerts.loadCircleImage
import app.alerts.openActivity
import app.alerts.openActivityItem
import app.alerts.prepareToken
import app.alerts.setOnSafeClickListener
import app.alerts.setupRecyclerView
import app.alerts.shareContent
import app.alerts.showCustomDialog
import app.alerts.showToast
import app.alerts.startActivityNewTask
import app.alerts.stripNonAlphanumeric
import app.viewmodel.HomeViewModel as ContentViewModel
import app.viewmodel.MediaViewModel as MeditationViewModel
import app.viewmodel.MyDownloadsViewModel
import app.viewmodel.ViewModelFactory

class MeditationDetailsActivity: BaseActivity(), AudioActionListener, FavouriteResponse,
    ActivityActionCallback {
    private val secretKeySpec = SecretKeySpec(AppConstants.SECRET_KEY, "AES")
    /**
     * Folder "Mind" inside the app's external "LevelApp" directory. It holds the downloaded mp3
     * files and the thumbnails. onCreate sets it before any bind, because bindMeditationResponse
     * and downloadThumbnail read it.
     */
    lateinit var destinationDirectory: File

    /**
     * Set by fetchCoachActivities and read by CoachIdExtraSetter. It stays 0 until a response with
     * a coach has been bound.
     */
    private var coachId = 0
    /**
     * String form of the content id. For TodayAlert and sharableLink it is filled from an intent
     * extra before the fetch. bindMeditationResponse then overwrites it from the bound item, and
     * sharing sends it.
     */
    var activityId = ""
    var activityName = ""
    var activityUrl = ""
    /**
     * Text copy of the item's duration in seconds. Only its emptiness is tested; the minutes shown
     * are computed from the item's own number.
     */
    var timeInSeconds = ""
    var xp = 0
    private var isFavourite = false
    /**
     * True when the mp3 at downloadFilePath exists or a download has finished. It decides whether
     * the download button offers delete, and whether playback swaps in the local path.
     */
    private var isDownloaded = false
    /**
     * Id returned by DownloadManager.enqueue. The receiver ignores completion broadcasts carrying
     * any other id.
     */
    var downloadId: Long = 0
    /**
     * Numeric id of the shown item, sent with the favourite action.
     */
    private var itemId = 0
    /**
     * Set when the user taps favourite, so onFavouriteResponseChange logs an add or remove event.
     * The status check made during bind leaves it false and logs nothing.
     */
    private var isFavouriteClicked = false
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val permissionRequestCode = 123
    lateinit var layoutEmptyDataBinding: EmptyDataBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    private lateinit var audioManager: AudioManager

    lateinit var downloadManager: DownloadManager
    private lateinit var br: BroadcastReceiver
    lateinit var meditationDetailsBinding: CardBinding
    /**
     * Names the dialog last shown: "DND", "Download Delete", "First Download", "SeriesItemLocked"
     * or empty. onPositive, onNegative and onResume branch on it, so it must be set before
     * showCustomDialog is called.
     */
    private  var pendingAction = ""
    /**
     * Local mp3 path built in bindMeditationResponse from the item's name and id. It is empty
     * until then, and both the download destination and the existence check use it.
     */
    private var downloadFilePath = ""
    var sourceScreen = ""
    private lateinit var coachlistAdapter: CoachListAdapter
    /**
     * Items from every bound response, appended in order. Index 0 is the meditation on screen, and
     * most handlers read it directly, so they depend on a successful non-empty bind. A second bind
     * appends, and index 0 stays the first item.
     */
    val listItems = ArrayList<ActivityResponseItem>()
    private lateinit var viewModel: MeditationViewModel
    private lateinit var myDownloadsViewModel: MyDownloadsViewModel
    /**
     * Main-thread scope with its own Job. It is used only to hop onto the IO dispatcher for the
     * enqueue call.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for onResume, which reads the ringer mode to decide the DND switch state.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        meditationDetailsBinding = CardBinding.inflate(layoutInflater)
        layoutEmptyDataBinding = meditationDetailsBinding.layoutEmptyData
        layoutLoaderBinding = meditationDetailsBinding.layoutLoader
        setContentView(meditationDetailsBinding.root)
        applySystemBarPadding(meditationDetailsBinding.root, listOf<ViewGroup>(meditationDetailsBinding.mainLayout))

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        destinationDirectory = File(getExternalFilesDir("LevelApp"), "Mind")

        // Keeps downloadCount equal to the number of saved downloads, which onDownloadClicked
        // compares with downloadLimit. A null list leaves the previous count in place.
        myDownloadsViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(MyDownloadsViewModel::class.java)
        myDownloadsViewModel.totalDownloads.observe(this, Observer { list ->
            if (list != null) {
                downloadCount = list.size
            }
        })

        // Used by meditateTogether to request a group session.
        viewModel =  ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
            MeditationViewModel::class.java)

        meditationDetailsBinding.contentLayout.setOnScrollChangeListener(MeditationDetailsScrollListener(this))
        // Calling toString on a missing extra yields the text "null", so an absent source falls
        // into the else branch below.
        sourceScreen = intent?.getStringExtra("imFrom").toString()
        trackPageVisit("Meditation Details", sourceScreen, "")

        // Re-runs whenever connectivity changes. The connectivity flag is passed as
        // updateLoginViews' loggedIn argument, so favourite and share stay hidden while offline.
        NetworkLiveData(application).observe(this) { isConnected ->
            updateLoginViews(this, isConnected)
        }

        setupRecyclerView(this, meditationDetailsBinding.recvMoreFromCoach, "horizontal")
        coachlistAdapter = CoachListAdapter(this, this)
        meditationDetailsBinding.recvMoreFromCoach.adapter = coachlistAdapter

        // OnBoarding and the default case carry a serialized ActivityResponseItem and bind it at
        // once. TodayAlert and sharableLink carry only an id, so they fetch the details from the
        // server.
        when (sourceScreen) {
            "OnBoarding" -> {
                // The onboarding preview hides download, favourite, share, XP and the group
                // session button.
                meditationDetailsBinding.btnDownload.visibility = View.GONE
                val item = intent.getSerializableExtra("activityListItem") as ActivityResponseItem
                val response = MeditationResponse()
                response.add(item)
                bindMeditationResponse(response)
                // These are hidden after bindMeditationResponse, because that call makes favourite
                // and share visible when online.
                meditationDetailsBinding.imgFav.visibility = View.GONE
                meditationDetailsBinding.imgShare.visibility = View.GONE
                meditationDetailsBinding.txtTaskPoints.visibility = View.GONE
                meditationDetailsBinding.layoutBtnMeditateTogether.visibility = View.GONE
            }
            "TodayAlert" -> {
                activityId = intent?.getStringExtra("contentId").toString()
                fetchMeditationDetails()
            }
            "sharableLink" -> {
                activityId = intent?.getStringExtra("sharableContent").toString()
                fetchMeditationDetails()
            }
            else -> {
                // Requires an "activityListItem" extra; without one the non-null cast throws.
                val item = intent.getSerializableExtra("activityListItem") as ActivityResponseItem
                val response = MeditationResponse()
                response.add(item)
                bindMeditationResponse(response)
            }
        }

        // Both buttons of the empty-data layout simply close the screen.
        setOnSafeClickListener(layoutEmptyDataBinding.emptylayoutBackBtn) {
            finish()
            layoutEmptyDataBinding.emptyDataLayout.visibility = View.GONE
        }
        setOnSafeClickListener(layoutEmptyDataBinding.btnGoBack) {
            finish()
            layoutEmptyDataBinding.emptyDataLayout.visibility = View.GONE
        }
        // The switch has already flipped when this runs, so isChecked is the requested state.
        // Turning DND on needs notification policy access. Without it, the dialog asks the user,
        // and pendingAction "DND" lets onPositive open the access settings and onResume apply DND
        // on return.
        setOnSafeClickListener(meditationDetailsBinding.btnDndOnOff) {
            trackButtonClick("DND", "Meditation Details", "")
            if (!meditationDetailsBinding.btnDndOnOff.isChecked) {
                disableDndIfActive(this)
                meditationDetailsBinding.txtDND.text = "DND mode off"
            } else {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    enableDnd(this)
                    meditationDetailsBinding.txtDND.text = "DND mode on"
                } else {
                    pendingAction = "DND"
                    showCustomDialog(
                        this,
                        0,
                        getString(R.string.permission5),
                        getString(R.string.permission4),
                        getString(R.string.allow),
                        getString(R.string.deleteDialog4),
                        true,
                        this
                    )
                }
            }
        }
    }

    /**
     * Wires the action buttons. It is called only from bindMeditationResponse after a non-empty
     * response, so every handler here can read listItems[0]. A screen opened from Downloads hides
     * the group session button.
     */
    private fun setupClickListeners() {
        meditationDetailsBinding.txtSeeALl.setOnClickListener(MeditationDetailsClickListener(this))
        setOnSafeClickListener(meditationDetailsBinding.layoutCoachDetails) { }
        setOnSafeClickListener(meditationDetailsBinding.btnDownload) { onDownloadClicked() }
        setOnSafeClickListener(meditationDetailsBinding.imgFav) { sendTrackingEvent() }
        setOnSafeClickListener(meditationDetailsBinding.customBackArrow) { finish() }
        setOnSafeClickListener(meditationDetailsBinding.imgShare) { shareMeditation() }
        setOnSafeClickListener(meditationDetailsBinding.layoutBtnStartDay) { openMeditationOrPayment() }
        if (sourceScreen == "Downloads") {
            meditationDetailsBinding.layoutBtnMeditateTogether.visibility = View.GONE
        }
        setOnSafeClickListener(meditationDetailsBinding.layoutBtnMeditateTogether) { meditateTogether() }
    }

    /**
     * Chooses between a delete confirmation, an upsell dialog and a direct download. The upsell
     * appears only when downloads are limited, the count is under the limit, the user has an
     * active plan, and that plan is not yearly. For example, with downloadLimit 3 and
     * downloadCount 1, a monthly subscriber sees the dialog, whose positive button still downloads
     * through "First Download". At or over the limit, or without a plan, it downloads directly.
     */
    private fun onDownloadClicked() {
        if (isDownloaded) {
            pendingAction = "Download Delete"
            showCustomDialog(
                this,
                0,
                getString(R.string.deleteDialog1),
                getString(R.string.deleteDialog2),
                getString(R.string.deleteDialog4),
                getString(R.string.deleteDialog3),
                true,
                this
            )
        } else if (isDownloadLimited && downloadCount < downloadLimit) {
            if (hasActivePlan(this)) {
                // Root-locale uppercasing makes the compare case-insensitive, so "yearly" and
                // "Yearly" both skip the dialog.
                if (subscriptionType.uppercase(Locale.ROOT) != "YEARLY") {
                    pendingAction = "First Download"
                    val title = "$downloadLimit ${getString(R.string.upgradeForFeature6)}"
                    val message = getString(R.string.upgradeForFeature7) + " " + downloadLimit +
                            " " + getString(R.string.upgradeForFeature8)
                    showCustomDialog(
                        this,
                        0,
                        title,
                        message,
                        getString(R.string.download),
                        getString(R.string.upgradeForFeature3),
                        true,
                        this
                    )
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

    /**
     * Sends the favourite action (type 2) for itemId and marks the tap for logging. The redraw
     * here still uses the old isFavourite; the new state appears when onFavouriteResponseChange is
     * called back.
     */
    private fun sendTrackingEvent() {
        isFavouriteClicked = true
        ActivityApi().submitActivity(this, userId, itemId, 2, activityName, this)
        updateFavouriteIcon()
    }

    private fun shareMeditation() {
        trackButtonClick("Activity Share", "Meditation Details", "")
        // Shares under the "Mind" category with type 2 and the string activity id.
        shareContent(this, this, "Mind", 2, activityName, userId, activityId.toString())
    }

    /**
     * Logged-out users close this screen and go straight to the start screen. Logged-in users pass
     * through startMeditationIfAllowed's lock and payment checks.
     */
    private fun openMeditationOrPayment() {
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(this)
        }
        val sharedPrefs = SharePreferenceManager.instance!!
        if (sharedPrefs.getBooleanValue("islogin")) {
            if (isDownloaded) {
                // When the file is on disk, the item's URL is replaced by the local path before
                // any start check, so later readers of listItems[0].activity_url get the
                // downloaded copy.
                listItems[0].activity_url = downloadFilePath
                if (!listItems[0].locked) {
                    showToast(this, getString(R.string.mind3))
                }
                startMeditationIfAllowed(this)
            } else {
                startMeditationIfAllowed(this)
            }
        } else {
            finish()
            openActivity(this, MeditationStartActivity::class.java, MeditationDetailsIntentExtras(this))
        }
    }

    /**
     * Locked items show an info dialog with only an OK button. Paid items without an unlocked
     * premium period open the payment screen. Otherwise a session is requested with a token signed
     * from auth_token and user_id, and DetailsObserver handles the result.
     */
    private fun meditateTogether() {
        trackButtonClick("Meditate Together", "Meditation Details", "")
        val item = listItems[0]
        if (item.locked) {
            pendingAction = "SeriesItemLocked"
            showCustomDialog(
                this,
                0,
                getString(R.string.mind20),
                getString(R.string.mind21),
                getString(R.string.okay),
                "",
                false,
                this
            )
            return
        }
        // Any non-zero isPaid counts as paid content, and premiumTill decides whether access is
        // still open.
        if (item.isPaid != 0 && !isUnlocked(premiumTill)) {
            openActivity(this, PaymentPageActivity::class.java, MeditationDetailsSourceExtras.instance)
            return
        }
        // Exceptions while building the token or starting the request are swallowed, so a failure
        // leaves the screen unchanged.
        try {
            prepareToken()
            val token = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
                .compact()
            viewModel.loadMeditateTogether(token).observe(this, DetailsObserver(this))
        } catch (e: Exception) {
        }
    }

    /**
     * Loads details for activityId when only an id was passed. The loader stays up until SUCCESS
     * binds the response, or ERROR reports the error, shows the empty-data layout and shows the
     * no-internet notice. LOADING shows the loader again with a fresh random message.
     */
    private fun fetchMeditationDetails() {
        try {
            showLoader()
            val contentViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
                ContentViewModel::class.java)
            prepareToken()
            // The header value is "auth " followed by a compact HS256 JWT that carries the session
            // token, activity type 2 and the id.
            val token = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("activity_type", 2)
                .claim("activity_id", activityId)
                .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
                .compact()
            // Null results are ignored. A SUCCESS with null data leaves the loader visible.
            contentViewModel.loadMeditationDetails(token).observe(this, Observer { result ->
                if (result != null) {
                    when (result.status) {
                        ResourceStatus.SUCCESS -> result.data?.let {
                            layoutLoaderBinding.root.visibility = View.GONE
                            bindMeditationResponse(it as MeditationResponse)
                        }
                        ResourceStatus.ERROR -> {
                            result.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                            layoutLoaderBinding.root.visibility = View.GONE
                            layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
                            showNoInternetOnce(this)
                        }
                        ResourceStatus.LOADING -> showLoader()
                    }
                }
            })
        } catch (_: Exception) { }
    }

    /**
     * Called by the coach list adapter when another activity from the same coach is tapped. It
     * opens that activity under "Mind" and closes this screen.
     */
    override fun onItemAction(item: ActivityResponseItem, position: Int, taskTime: String) {
        openActivityItem(this, item!!, position, "Mind")
        finish()
    }

    /**
     * If the file is already on disk, it only records the download, with a thumbnail path, in the
     * downloads store. If the URL is remote (contains no "/storage/"), it swaps the button for the
     * progress animation and enqueues a download to downloadFilePath. In every case a completion
     * receiver is registered afterwards.
     */
    private fun checkAndStartDownload() {
        trackButtonClick("Activity Download", "Meditation Details", "")
        if (isDownloaded) {
            showToast(this, getString(R.string.mind4))
            val item = listItems[0]
            saveDownload(item, downloadFilePath, downloadThumbnail(listItems[0]), this, application)
        } else if (!listItems[0].activity_url.contains("/storage/")) {
            meditationDetailsBinding.btnDownload.visibility = View.GONE
            meditationDetailsBinding.lottieDownloading.visibility = View.VISIBLE
            // enqueue runs on the IO dispatcher, and downloadId is assigned there before any
            // completion for it can be matched.
            coroutineScope.launch {
                val item = listItems[0]
                withContext(Dispatchers.IO) {
                    // Queue the audio file with the system download manager
                    val request = DownloadManager.Request(Uri.parse(item.activity_url))
                        .setDestinationUri(Uri.fromFile(File(downloadFilePath)))
                    downloadId = downloadManager.enqueue(request)
                }
            }
        }

        // Ignores notification clicks. A completion broadcast is handled only if its id matches
        // downloadId and nothing is marked downloaded yet. The status is then looked up with a
        // DownloadManager query. On success, the delete icon is shown and the record is saved. On
        // failure, the flag is reset, any partial file is removed and the download icon returns.
        // The receiver unregisters itself once its own download is handled.
        br = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action != DownloadManager.ACTION_NOTIFICATION_CLICKED) {
                    val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)

                    if (id != null && id == downloadId && !isDownloaded && context != null) {
                        val mgr = context.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                        val query = DownloadManager.Query()
                        query.setFilterById(id)
                        val cur = mgr.query(query)
                        val statusIdx = cur.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // A missing row or missing status column is treated as STATUS_FAILED.
                        val status = if (cur.moveToFirst() && statusIdx >= 0) cur.getInt(statusIdx) else DownloadManager.STATUS_FAILED

                        // Set before the branch so a repeated broadcast is ignored; the failure
                        // branch below puts it back to false.
                        isDownloaded = true
                        meditationDetailsBinding.lottieDownloading.visibility = View.GONE
                        meditationDetailsBinding.btnDownload.visibility = View.VISIBLE

                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            meditationDetailsBinding.btnDownload.setImageResource(R.drawable.delete_icon)
                            saveDownload(listItems[0], downloadFilePath, downloadThumbnail(listItems[0]), this@MeditationDetailsActivity, application)
                            showToast(this@MeditationDetailsActivity, getString(R.string.downloadComplete))
                        } else {
                            isDownloaded = false
                            showToast(this@MeditationDetailsActivity, getString(R.string.downloadFailed))
                            meditationDetailsBinding.btnDownload.setImageResource(R.drawable.download_icon)
                            val file = File(downloadFilePath)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        unregisterReceiver(br)
                    }
                }
            }
        }

        // Listens for both completion and notification-click actions; the receiver ignores the
        // latter.
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        ContextCompat.registerReceiver(this, br, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Returns the thumbnail path at once and fetches the image on a new thread, so the file may
     * not exist yet when the path is saved. A name like "a/b" would resolve inside a subfolder, so
     * the parent check fails and the stripped name is used instead.
     */
    private fun downloadThumbnail(item: ActivityResponseItem): String {
        if (!destinationDirectory.exists()) destinationDirectory.mkdirs()
        var thumbFile = File(destinationDirectory, "${item.name}_thumbnail.jpg")
        if (thumbFile.canonicalFile.parentFile != destinationDirectory.canonicalFile) {
            thumbFile = File(destinationDirectory, "${stripNonAlphanumeric(item.name)}_thumbnail.jpg")
        }
        val thumbPath = thumbFile.absolutePath

        Thread(SeriesThumbnailDownloader(thumbPath, item)).start()

        return thumbPath
    }

    /**
     * Stores coachId, then requests that coach's activities. The token is built from the stored
     * login's jwt_token rather than authToken. It requires a stored login: otherwise the non-null
     * assertions or the cast throw, the outer catch ends the method, and nothing is requested.
     */
    private fun fetchCoachActivities(coachId: Int) {
        this.coachId = coachId
        try {
            val contentViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
                ContentViewModel::class.java)
            prepareToken()
            val builder = Jwts.builder()
            if (SharePreferenceManager.instance == null) SharePreferenceManager.instance = SharePreferenceManager(this)
            val users = SharePreferenceManager.instance!!.getUserLogin()!!
            val token = "auth " + builder
                .claim("auth_token", (users[0] as User).jwt_token)
                .claim("coach_id", coachId)
                .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
                .compact()
            contentViewModel.loadCoachActivities(token).observe(this, Observer { result ->
                if (result != null) {
                    when (result.status) {
                        // A non-empty list replaces the adapter's items; an empty list leaves
                        // whatever the adapter already shows.
                        ResourceStatus.SUCCESS -> (result.data as level.game.model.CoachWiseActivityResponse?)?.let { data ->
                            try {
                                if (data.activities.size > 0) {
                                    coachlistAdapter.setItems(data.activities as ArrayList<ActivityResponseItem>)
                                }
                            } catch (_: Exception) { }
                        }
                        // Errors are only reported; the coach section keeps its current content.
                        ResourceStatus.ERROR -> result.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                        ResourceStatus.LOADING -> {}
                    }
                }
            })
        } catch (_: Exception) { }
    }



    /**
     * Marks the payment screen as opened from the download feature, for onPositive's "Downloads"
     * case.
     */
    private val DownloadFeatureExtraSetter: Bundle.() -> Unit = { putString("imFrom", "DownloadFeature") }

    /**
     * Favourited shows the filled icon tinted red; otherwise the outline icon with the tint
     * cleared.
     */
    private fun updateFavouriteIcon() {
        if (isFavourite) {
            isFavourite = true
            meditationDetailsBinding.imgFav.setImageResource(R.drawable.series_fav_fill)
            meditationDetailsBinding.imgFav.setColorFilter(ContextCompat.getColor(this, R.color.favAddedRed))
        } else {
            isFavourite = false
            meditationDetailsBinding.imgFav.setImageResource(R.drawable.series_fav_outline)
            meditationDetailsBinding.imgFav.colorFilter = null
        }
    }

    private fun showLoader() {
        // Picks a random line from the loader message array each time the loader appears.
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
    }

    /**
     * Binding step shared by every source. It appends the response to listItems, copies the first
     * item into the screen fields, wires buttons, fills the texts, and, when online, shows
     * favourite and share and asks for the favourite status. An empty response shows the
     * empty-data layout instead. Any exception ends the method silently.
     */
    fun bindMeditationResponse(response: MeditationResponse) {
        val size: Int
        try {
            layoutLoaderBinding.root.visibility = View.GONE
            // A response whose size cannot be read ends the bind with only the loader hidden.
            size = response.size
        } catch (e: Exception) {
            return
        }

        try {
            if (size != 0) {
                listItems.addAll(response)
                val item = listItems[0]
                itemId = item.id
                activityName = item.name
                activityId = item.id.toString()
                item.category
                activityUrl = item.activity_url
                xp = item.xp
                timeInSeconds = item.time_in_seconds.toString()
                setupClickListeners()
                meditationDetailsBinding.txtCoachName.text = "Coach " + item.coach_name
                meditationDetailsBinding.txtMoreCoach.text = "More from ${item.coach_name}"
                // A coach name of "0" or empty hides the coach section, although the name texts
                // above are already set.
                if(item.coach_name != "0" && item.coach_name != ""){
                    meditationDetailsBinding.layoutCoachDetails.visibility = View.VISIBLE
                }else{
                    meditationDetailsBinding.layoutCoachDetails.visibility = View.GONE
                }

                meditationDetailsBinding.txtTitle.text = activityName
                // An empty thumbnail sets the logo as the background; a null thumbnail leaves the
                // image untouched.
                item.coach_thumbnail?.let {
                    if(it.equals("")){
                        meditationDetailsBinding.imgCoach.background = ResourcesCompat.getDrawable(resources,R.drawable.logo, null)
                    }else{
                        loadCircleImage(meditationDetailsBinding.imgCoach, it, R.drawable.logo)
                    }
                }
                // The description is rendered as compact HTML. A null or empty description hides
                // the view.
                if (item.description == null || item.description == "") {
                    meditationDetailsBinding.txtQuickDescription.visibility = View.GONE
                } else {
                    meditationDetailsBinding.txtQuickDescription.text = Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
                    meditationDetailsBinding.txtQuickDescription.visibility = View.VISIBLE
                }
                if(!xp.equals("")) {
                    meditationDetailsBinding.txtTaskPoints.text = "${item.xp} ${getString(R.string.xp)}"
                    meditationDetailsBinding.txtTaskPoints.visibility = View.VISIBLE
                }
                if(timeInSeconds != ""){
                    // Integer division rounds down, so 150 seconds shows "2" minutes and 59
                    // seconds shows "0".
                    val timeInMinutes = item.time_in_seconds/60
                    meditationDetailsBinding.txtTaskTime.text = "$timeInMinutes ${getString(R.string.mins)}"
                    meditationDetailsBinding.txtTaskTime.visibility = View.VISIBLE
                }
                // Favourite and share need the network, so both are hidden offline and no
                // favourite status is requested.
                val conn = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = conn.activeNetworkInfo
                if (net != null && net.isConnected) {
                    meditationDetailsBinding.imgFav.visibility = View.VISIBLE
                    meditationDetailsBinding.imgShare.visibility = View.VISIBLE
                    // The answer arrives through onFavouriteResponseChange, which logs nothing
                    // here because isFavouriteClicked is still false.
                    ActivityApi.sendFavourite(this, userId, listItems[0].id, this)
                } else {
                    meditationDetailsBinding.imgFav.visibility = View.GONE
                    meditationDetailsBinding.imgShare.visibility = View.GONE
                }
            } else {
                meditationDetailsBinding.contentLayout.visibility = View.GONE
                layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
            }
            // Builds the path from the stripped name and the id. For example, id 42 gives "<Mind
            // folder>/<stripped name>_42.mp3". The same path is used as the download destination
            // and for the existence check below.
            downloadFilePath = "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(listItems[0].name)}_${listItems[0].id}.mp3"
            val downloadFile = File(downloadFilePath)
            // An existing file marks the item as downloaded, so the button offers delete.
            if (downloadFile.exists()) {
                isDownloaded = true
                meditationDetailsBinding.btnDownload.setImageResource(R.drawable.delete_icon)
            }else{
                meditationDetailsBinding.btnDownload.setImageResource(R.drawable.ic_series_item_download)
            }
            // Requests the coach's other activities using the first item of this response.
            fetchCoachActivities(response[0].coach_id)
        } catch (e: Exception) {

        }
    }

    /**
     * When opened from a shared link, it also starts HomeActivity as a new task after closing this
     * screen.
     */
    override fun onBackPressed() {
        finish()
        if (sourceScreen == "sharableLink") {
            startActivityNewTask(this, HomeActivity::class.java, EmptyBundleInitAlt)
        }
    }

    /**
     * After a visit to the DND access settings (pendingAction "DND"), DND is applied if access was
     * granted and turned off otherwise. In both cases the switch and label follow. Without a
     * pending DND action, the switch shows on only when the ringer is silent and policy access is
     * granted, and the label follows the switch.
     */
    override fun onResume() {
        super.onResume()

        // Get the NotificationManager
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Check if the pending action is DND
        val isDNDEnabled = pendingAction == "DND"

        if(isDNDEnabled){
            // Check if DND access permission is granted
            val isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted
            if (isNotificationPolicyAccessGranted) {
                enableDnd(this)
                meditationDetailsBinding.txtDND.text = "DND mode on"
                meditationDetailsBinding.btnDndOnOff.isChecked = true
                return
            }else{
                disableDndIfActive(this)
                meditationDetailsBinding.txtDND.text = "DND mode off"
                meditationDetailsBinding.btnDndOnOff.isChecked = false
                return
            }
        }else{
            if(audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT){
                val isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted
                if (isNotificationPolicyAccessGranted) {
                    meditationDetailsBinding.btnDndOnOff.isChecked = true
                }else{
                    meditationDetailsBinding.btnDndOnOff.isChecked = false
                }
            }else{
                meditationDetailsBinding.btnDndOnOff.isChecked = false
            }
            if (meditationDetailsBinding.btnDndOnOff.isChecked) {
                meditationDetailsBinding.txtDND.text = "DND mode on"
            }else{
                meditationDetailsBinding.txtDND.text = "DND mode off"
            }
        }
    }

    /**
     * Stores the server's favourite state and redraws the icon. An add or remove event is logged
     * only when the change followed a user tap.
     */
    override fun onFavouriteResponseChange(favourite: Boolean) {
        isFavourite = favourite
        if(isFavouriteClicked){
            if(favourite){
                trackButtonClick("Add Favourite", "Meditation Details", "")
            }else{
                trackButtonClick("Remove Favourite", "Meditation Details", "")
            }
        }
        updateFavouriteIcon()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
            // PERMISSION_GRANTED only when nothing is denied. For example, [0, -1] sums to -1.
            if (grantResults.sum() == PackageManager.PERMISSION_GRANTED) {
                checkAndStartDownload()
            } else {
                // Only the first permission denied without a rationale to show (the "don't ask
                // again" case) opens the app's system settings page; the loop then stops.
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permissions[i])) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                        break
                    }
                }
            }
        }
    }

    /**
     * Positive button of whichever dialog pendingAction names. "First Download" goes ahead with
     * the download, "DND" opens the policy access settings, and "SeriesItemLocked" just clears the
     * pending action.
     */
    override fun onPositive() {
        when (pendingAction) {
            "Downloads" -> openActivity(this, PaymentPageActivity::class.java, DownloadFeatureExtraSetter)
            "First Download" -> checkAndStartDownload()
            "DND" -> startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
            "SeriesItemLocked" -> pendingAction = ""
        }
    }

    /**
     * An OnBoarding source is checked first. Any negative button there leaves for home or the
     * login options, depending on the stored login flag, whatever dialog was shown.
     */
    override fun onNegative() {
        if (sourceScreen == "OnBoarding") {
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(this)
            }
            val isLoggedIn = SharePreferenceManager.instance!!.getBooleanValue("islogin")
            if (isLoggedIn) {
                startActivityNewTask(this, HomeActivity::class.java, EmptyBundleInitAlt)
            } else {
                startActivityNewTask(this, OnbLoginOptionsActivity::class.java, EmptyBundleInitAlt)
            }
        } else if (pendingAction == "Download Delete") {
            val item = listItems[0]
            val path = getDownloadPath(this, item)
            // The store record is removed by id before the file check, so it is removed even when
            // the file is already gone.
            myDownloadsViewModel.deleteMyDownload(item.id)
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    showToast(this, "File Deleted")
                    // Derives the thumbnail path by cutting the last four characters (the ".mp3"
                    // extension). For example, "x_7.mp3" becomes "x_7_thumbnail.jpg".
                    val thumbnail = File(path.substring(0, path.length - 4) + "_thumbnail.jpg")
                    if (thumbnail.exists() && !thumbnail.delete()) {
                        showToast(this, "Unable to delete file")
                    }
                    isDownloaded = false
                    meditationDetailsBinding.btnDownload.setImageResource(R.drawable.ic_series_item_download)
                } else {
                    showToast(this, "Unable to delete file")
                }
            }
            // A screen opened from Downloads closes after a delete attempt.
            if (sourceScreen == "Downloads") {
                finish()
            }
        } else if (pendingAction == "DND") {
            // Declining DND access leaves DND off and resets the switch.
            meditationDetailsBinding.btnDndOnOff.isChecked = false
            meditationDetailsBinding.txtDND.text = "DND mode off"
        }
    }

    /**
     * Checks the lock first, then payment, then starts. The lock check is skipped when the screen
     * came from Downloads, and starting closes this screen before opening the player.
     */
    private fun startMeditationIfAllowed(activity: MeditationDetailsActivity) {
        val item = activity.listItems[0]

        when {
            item.locked && activity.sourceScreen != "Downloads" -> {
                activity.pendingAction = "SeriesItemLocked"
                showCustomDialog(
                    activity,
                    0,
                    activity.getString(R.string.mind20),
                    activity.getString(R.string.mind21),
                    activity.getString(R.string.okay),
                    "",
                    false,
                    activity
                )
            }
            item.isPaid != 0 && !isUnlocked(activity.premiumTill) ->
                openActivity(activity, PaymentPageActivity::class.java, MeditationDetailsSourceExtras.instance)

            else -> {
                activity.finish()
                openActivity(activity, MeditationStartActivity::class.java, MeditationDetailsIntentExtras(activity))
            }
        }
    }

    /**
     * Callers pass the network state as loggedIn. Favourite and share appear only when that flag
     * is true and the stored "islogin" flag is also set.
     */
    fun updateLoginViews(activity: MeditationDetailsActivity, loggedIn: Boolean) {
        if (loggedIn) {
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(activity)
            }
            val sharedPrefs = SharePreferenceManager.instance!!
            if (sharedPrefs.getBooleanValue("islogin")) {
                activity.meditationDetailsBinding.imgFav.visibility = View.VISIBLE
                activity.meditationDetailsBinding.imgShare.visibility = View.VISIBLE
            } else {
                activity.meditationDetailsBinding.imgFav.visibility = View.GONE
                activity.meditationDetailsBinding.imgShare.visibility = View.GONE
            }
        } else {
            activity.meditationDetailsBinding.imgFav.visibility = View.GONE
            activity.meditationDetailsBinding.imgShare.visibility = View.GONE
        }
    }

    /** Hands the coach of the shown meditation to the coach screen. */
    class CoachIdExtraSetter(private val activity: MeditationDetailsActivity) : (Bundle) -> Unit {
        override fun invoke(bundle: Bundle) {
            // Writes the id as text, so it is "0" before any coach has been loaded.
            bundle.putString("coachId", activity.coachId.toString())
        }
    }

    companion object {
        /**
         * HMAC key for all three HS256 token builders in this class; the server must verify tokens
         * with the same bytes.
         */
        private const val JWT_SECRET = "JWT_SECRET_PLACEHOLDER"
        const val ZERO_INDEX = 0
    }
}
