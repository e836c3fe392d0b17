/*
 * Plays one sleep story through a bound AudioPlayerService and handles its download, favourite,
 * exit and premium dialogs. onCreate gets the item from an intent extra, or requests it by shared
 * id, and works out the local mp3 path. It then starts the service in the foreground and replaces
 * the activity intent with the service intent, which onStart binds. When the connection arrives,
 * the service's ExoPlayer is attached to the view, any saved position is restored and a repeating
 * progress reporter is posted. Dialog buttons go through onPositive and onNegative, which branch
 * on pendingAction, and a finished story goes through completeSession, deferred by pendingGainXp
 * until the app is in the foreground.
 */
package level.game.view.activity.sleep

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import java.io.File

import javax.crypto.spec.SecretKeySpec

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.callbacks.ActivityApi
import app.callbacks.LoginManager
import app.base.BaseActivity
import binding.ExoPlayerBinding
import app.binding.LoaderPanelBinding
import app.alerts.AppConstants
import app.alerts.EmptyBundleInitAlt
import app.alerts.NetworkLiveData
import app.alerts.activityFilePath
import app.alerts.applyInsetListener
import app.alerts.ensureAppInitialized
import app.alerts.isNetworkAvailable
import app.alerts.isUnlocked
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivity
import app.alerts.openClearActivity
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.alerts.showDownloadsDialog
import app.alerts.showToast
import app.alerts.stripNonAlphanumeric
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.sleep.ui.ConnectivityChangeHandler
import app.sleep.ui.SleepStoryDialogAction
import app.sleep.ui.DownloadItemMediaCoroutine
import app.sleep.ui.SleepStoryDownloadAction
import app.sleep.ui.PlayerShowPauseAction
import app.sleep.ui.PlayerShowPlayAction
import app.sleep.ui.PlaybackProgressReporter
import app.sleep.ui.RepeatToggleAction
import app.sleep.ui.ShareActivityAction
import app.sleep.ui.SleepStoryPlayerListener
import app.sleep.ui.SleepStoryResponseObserver
import app.sleep.ui.SleepStorySizeObserver
import app.wisdom.story.SeriesThumbnailDownloader
import app.viewmodel.HomeViewModel
import app.viewmodel.MyDownloadsViewModel
import app.viewmodel.ViewModelFactory

import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.FavouriteResponse
import level.game.service.AudioPlayerService
import level.game.utils.LevelAppApplication
import level.game.view.activity.GainXpActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.payment.PaymentPageActivity

import app.callback.AudioActionListener
import app.callback.PlaybackListener

/**
 * The activity implements the playback, scrub, dialog, favourite and audio-focus callbacks itself,
 * so it passes `this` as the listener to the service, the time bar, showCustomDialog and the
 * AudioFocusRequest.
 */
class SleepStoryStartActivity : BaseActivity(), PlaybackListener, TimeBar.OnScrubListener,
    AudioActionListener, FavouriteResponse, AudioManager.OnAudioFocusChangeListener {

    /**
     * Held on the companion rather than the instance, so these outlive any single activity object;
     * both are assigned in onServiceConnected and read by updatePlaybackProgress, resumePlayback
     * and onSaveInstanceState.
     */
    companion object {
        var playerService: AudioPlayerService? = null
        var exoPlayer: ExoPlayer? = null
    }

    private lateinit var audioView: PlayerView


    /**
     * Copied from the player in onSaveInstanceState and read back from savedState when the service
     * connects, so a recreated activity seeks to the same point.
     */
    private var playbackPosition: Long = 0
    /**
     * Kept from onCreate because the player exists only after the asynchronous service connection,
     * which is where the restore happens.
     */
    private var savedState: Bundle? = null
    private var playWhenReady = false
    /**
     * Whole-number percentage of the story played, refreshed by updatePlaybackProgress before each
     * analytics or time-spent report.
     */
    private var progressPercent: Int = 0
    /**
     * Duration and position are kept as strings because trackActivity and sendTimeSpent receive
     * them as strings; "null" from a missing player is replaced before use.
     */
    private var durationMs = "0"
    // Set once onStart has bound the service, so onDestroy unbinds only a bound connection.
    private var serviceBound = false
    private var positionMs = "0"
    var isStarted: Boolean = false
    /**
     * Mirrors the last value passed to onFavouriteResponseChange and picks the filled or outline
     * heart icon.
     */
    private var isFavourite: Boolean = false
    /**
     * True when the mp3 exists at downloadFilePath or a download has just finished; it switches
     * the download button between its download and delete icons.
     */
    var isDownloaded: Boolean = false
    /**
     * Holds at most the one story this screen plays; most methods read index 0, so they assume
     * onCreate or a later load has added it.
     */
    val listItems = ArrayList<ActivityResponseItem>()
    /**
     * While false, favourite changes update only the icon and send no Add or Remove Favourite
     * click event.
     */
    var favouriteTrackingEnabled = false
    private var audioManager: AudioManager? = null
    internal var title = ""
    var launchSource = ""
    /**
     * Records which dialog is showing ("Premium", "Downloads", "First Download", "Download Delete"
     * or "Back") so onPositive and onNegative can choose a branch; both reset it to empty
     * afterwards.
     */
    var pendingAction = ""
    /**
     * Default reward and duration, overwritten from the intent item and forwarded to
     * GainXpActivity when a session completes.
     */
    var xpPoints = 10
    var timeInMins = -1
    var objActivityId = ""
    var activityUrl = ""
    /**
     * Set when playback ends while the app is in the background, so that onResume or
     * resumePlayback can finish the session later instead of losing it.
     */
    private var pendingGainXp: Boolean = false

    private val permissionRequestCode = 123
    private val keyBytes = AppConstants.keyBytes
    private val secretKey = SecretKeySpec(keyBytes, "AES")

    /**
     * Built in onCreate as the stripped name, an underscore, the id and ".mp3" inside
     * destinationDirectory; it is the file checked for an existing download and deleted after a
     * failed one.
     */
    private var downloadFilePath = ""
    lateinit var destinationDirectory: File
    var downloadManager: DownloadManager? = null
    private lateinit var br: BroadcastReceiver
    /**
     * Only a download-complete broadcast whose id equals this value is handled by the receiver
     * built in checkAndStartDownload.
     */
    var downloadId: Long = 0
    private lateinit var myDownloadsViewModel: MyDownloadsViewModel

    /**
     * Main-dispatcher scope with a SupervisorJob, so a failing download coroutine does not cancel
     * other coroutines started here.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var sleepStoryStartBinding: LoaderPanelBinding
    lateinit var exoPlayerBinding: ExoPlayerBinding

    /**
     * Example: position 90000 ms and duration 360000 ms give 90000 / 360000 * 100 = 25.0, which
     * rounds to 25.
     */
    fun updatePlaybackProgress() {
        // With no player the safe call yields null, and toString turns that into the text "null",
        // which the checks below replace.
        durationMs = exoPlayer?.duration.toString()
        positionMs = exoPlayer?.currentPosition.toString()

        if (positionMs == "null") {
            positionMs = "0"
        }

        if (durationMs == "null") {
            // A duration of "1" instead of "0" avoids dividing by zero, so a missing player
            // reports 0 / 1 = 0 percent.
            durationMs = "1"
        }

        val position = positionMs.toDouble()
        val duration = durationMs.toDouble()

        val percentage = (position / duration) * 100
        progressPercent = percentage.roundToInt()
    }

    /**
     * Refreshes the progress numbers first so every event carries the current position; the
     * category is sent as the text "null" when no item has loaded yet.
     */
    fun trackStoryEvent(eventName: String) {
        updatePlaybackProgress()

        var objCategory = "null"

        if (listItems.size != 0) {
            objCategory = listItems[0].category
        }
        trackActivity(
            "Sleep Story", launchSource, "", eventName, objActivityId, title, activityUrl,
            objCategory, durationMs, positionMs, progressPercent.toString()
        )
    }

    /**
     * Handles a download-button press: it re-saves an existing download, or starts fetching a
     * remote file, and in every case registers a receiver that reports when the matching download
     * finishes.
     */
    fun checkAndStartDownload() {
        trackButtonClick("Activity Download", "Sleep Story", "")

        // A new receiver is created on each call and stored in br, and it unregisters itself after
        // handling the first matching broadcast.
        br = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Notification-click broadcasts are registered as well but ignored here; only
                // completion events with a matching id continue.
                if (intent?.action != DownloadManager.ACTION_NOTIFICATION_CLICKED) {
                    val receivedDownloadId =
                        intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    if (receivedDownloadId != null && receivedDownloadId == downloadId && !isDownloaded) {
                        if (context != null) {
                            val downloadManager =
                                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val query = DownloadManager.Query()
                            query.setFilterById(receivedDownloadId)
                            val cursor = downloadManager.query(query)
                            val downloadStatusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            // An empty cursor or a missing status column counts as a failed
                            // download, so the button is reset and the partial file removed.
                            val downloadStatus = if (cursor.moveToFirst() && downloadStatusIndex >= 0) {
                                cursor.getInt(downloadStatusIndex)
                            } else {
                                DownloadManager.STATUS_FAILED
                            }

                            // Marked downloaded before the status check; the failure branch sets
                            // it back to false.
                            isDownloaded = true
                            exoPlayerBinding.btnDownload.visibility = View.VISIBLE
                            exoPlayerBinding.lottieDownloadingMusicSleep.visibility = View.GONE

                            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                                val message = getString(R.string.downloadComplete)
                                showToast(this@SleepStoryStartActivity, message)
                                exoPlayerBinding.btnDownload.setImageResource(R.drawable.delete_icon)
                                val listItem = listItems[0]
                                // Rebuilds the same stripped-name, underscore, id ".mp3" path that
                                // onCreate stores in downloadFilePath, so the saved record points
                                // at the downloaded file.
                                val songPath =
                                    "${destinationDirectory.absolutePath}/${stripNonAlphanumeric(listItem.name)}_${listItem.id}.mp3"
                                LoginManager.saveDownload(listItem, songPath, getThumbnailPath(listItem), this@SleepStoryStartActivity, application)
                            } else {
                                val message = getString(R.string.downloadFailed)
                                showToast(this@SleepStoryStartActivity, message)
                                exoPlayerBinding.btnDownload.setImageResource(R.drawable.ic_download)
                                isDownloaded = false
                                val deleteFile = File(downloadFilePath)
                                if (deleteFile.exists()) {
                                    deleteFile.delete()
                                }
                            }
                            unregisterReceiver(br)
                        }
                    }
                }
            }
        }

        // When the file already exists locally, no new download starts; a toast is shown and the
        // record is saved again with the existing path.
        if (isDownloaded) {
            val message = getString(R.string.mind4)
            showToast(this, message)
            val data = listItems[0]
            LoginManager.saveDownload(
                data, downloadFilePath, getThumbnailPath(listItems[0]),
                this, application
            )
        } else {
            // Paths starting with "/storage/" are already local files, so nothing is fetched and
            // the button keeps its state.
            if (!listItems[0].activity_url.startsWith("/storage/", false)) {

                exoPlayerBinding.btnDownload.visibility = View.GONE
                exoPlayerBinding.lottieDownloadingMusicSleep.visibility = View.VISIBLE
                coroutineScope.launch {
                    val connData11 = listItems[0]
                    withContext(Dispatchers.IO) {
                        // DownloadItemMediaCoroutine is invoked on the IO dispatcher, with the
                        // progress animation shown in place of the button until the receiver swaps
                        // them back.
                        DownloadItemMediaCoroutine(connData11, this@SleepStoryStartActivity)(this)
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        }
        // Registered as exported so the system DownloadManager broadcasts can reach it; this
        // happens even in the already-downloaded branch.
        ContextCompat.registerReceiver(this, br, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Positive dialog button. "Premium" clears the task and opens the payment page, "Downloads"
     * opens payment with the download bundle, and "First Download" starts the download. Any other
     * value, including "Back" from the exit dialog, resumes playback unless it is blocked.
     */
    override fun onPositive() {
        when (pendingAction) {
            "Premium" -> {
                onRetry()
                openClearActivity(this, PaymentPageActivity::class.java, ClearActivityBundle)
            }

            "Downloads" -> {
                openActivity(
                    this,
                    PaymentPageActivity::class.java,
                    DownloadFeatureBundle
                )
            }

            "First Download" -> checkAndStartDownload()
            else -> {
                if (isNetworkAvailable(this)) {
                    if (AudioPlayerService.isPlaybackBlocked) {
                        AudioPlayerService.pausePlayback()
                    } else {
                        AudioPlayerService.startPlayback()
                    }
                }
            }
        }
        pendingAction = ""
    }

    /**
     * Returns the thumbnail path at once while a background thread downloads the image, so the
     * file may not exist yet when the caller saves the path; unlike the mp3 path, the item name is
     * not stripped here.
     */
    fun getThumbnailPath(listConItem: ActivityResponseItem): String {
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs()
        }

        val thumbnailPath = "${destinationDirectory.absolutePath}/${listConItem.name}_thumbnail.jpg"
        val downloadTask = SeriesThumbnailDownloader(thumbnailPath, listConItem)
        Thread(downloadTask).start()
        return thumbnailPath
    }


    /**
     * Reached when playback runs out; the flag is set before completeSession so that, if the app
     * is in the background, the completion is retried on resume.
     */
    override fun onEmpty() {
        pendingGainXp = true
        completeSession()
    }

    /**
     * Only while the app is in the foreground: it clears the pending flag, sends the time spent
     * with activity type 5, logs "Finished", stops the service, then finishes (when opened from
     * Downloads) or opens GainXpActivity with the reward details.
     */
    fun completeSession() {

        if (LevelAppApplication.isAppInForeground()) {
            pendingGainXp = false

            updatePlaybackProgress()

            ActivityApi().sendTimeSpent(
                this, progressPercent, positionMs, durationMs, objActivityId, 5
            )

            trackStoryEvent("Finished")
            AudioPlayerService.stopPlayback()
            stopService(Intent(this@SleepStoryStartActivity, AudioPlayerService::class.java))

            if (launchSource == "Downloads") {
                finish()
            } else {

                openActivity(
                    this, GainXpActivity::class.java,
                    {
                        putInt("activity_type", 5)
                        putString("imFrom", "Sleep")
                        putString("activity_id", objActivityId)
                        putInt("xp_points", xpPoints)
                        putInt("timeInMins", timeInMins)

                    }
                )
            }
        } else {
            // In the background the flag stays set, so onResume calls this method again when the
            // user returns.
            ensureAppInitialized()
        }
    }

    override fun onLoad() {
        exoPlayerBinding.lottieAnimation.pauseAnimation()
    }

    /**
     * Without a network the screen closes at once; otherwise playback pauses and a dialog opens
     * whose positive button resumes (via pendingAction "Back") and whose negative button skips.
     */
    fun showExitDialog() {
        if (isNetworkAvailable(this)) {
            try {
                AudioPlayerService.pausePlayback()
                pendingAction = "Back"
                showCustomDialog(
                    this, 0, getString(R.string.affirmation3), getString(R.string.sleep3),
                    getString(R.string.resumeNow), getString(R.string.sleep4), true, this
                )
            } catch (_: Exception) {
            }
        } else {
            finish()
        }
    }

    /**
     * Continues only when the audio file is reachable, either through the caller's check or
     * because activity_url is an existing local file; otherwise playback is paused and the
     * downloads dialog shown.
     */
    fun resumePlayback(filePathExists: Boolean) {
        if (filePathExists || File(listItems[0].activity_url).exists()) {
            // A completion deferred while backgrounded takes priority over resuming.
            if (pendingGainXp) {
                completeSession()
            } else {
                if (isNetworkAvailable(this)) {
                    // A premium-blocked story is never resumed from here.
                    if (AudioPlayerService.isPlaybackBlocked) {
                        return
                    }
                    exoPlayer?.play()
                }
            }
        } else {
            AudioPlayerService.pausePlayback()
            showDownloadsDialog(this)
        }
    }

    /**
     * The service is stopped only when a network is available; offline, it keeps running until
     * onDestroy stops it.
     */
    fun stopPlaybackService() {
        if (isNetworkAvailable(this)) {
            stopService(Intent(this@SleepStoryStartActivity, AudioPlayerService::class.java))
        }
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    /**
     * Negative dialog button. "Premium" returns home, "Download Delete" removes the local copy,
     * the download dialogs do nothing, and otherwise the story counts as skipped.
     */
    override fun onNegative() {
        when {
            pendingAction == "Premium" -> {
                onRetry()
                openClearActivity(this, HomeActivity::class.java, EmptyBundleInitAlt)
            }
            pendingAction == "Download Delete" -> {
                val objData = listItems[0]
                val filePathVal = activityFilePath(this, objData)
                myDownloadsViewModel.deleteMyDownload(objData.id)
                val fileVal = File(filePathVal)
                if (fileVal.exists()) {
                    if (fileVal.delete()) {
                        showToast(this, "File Deleted")
                        // Drops the four-character ".mp3" extension to reach the sibling
                        // thumbnail; for example ".../Story_12.mp3" becomes
                        // ".../Story_12_thumbnail.jpg".
                        val dirVal = filePathVal.substring(0, filePathVal.length - 4)
                        val thumbPath = "${dirVal}_thumbnail.jpg"
                        val thumbFile = File(thumbPath)
                        if (thumbFile.exists()) {
                            if (!thumbFile.delete()) {
                                showToast(this, "Unable to delete file")
                            }
                        }
                        isDownloaded = false
                        exoPlayerBinding.btnDownload.setImageResource(R.drawable.ic_download)
                    } else {
                        showToast(this, "Unable to delete file")
                    }
                }
                // A story opened from Downloads cannot play once its file is deleted, so the
                // screen closes; this runs whether or not the delete succeeded.
                if (launchSource == "Downloads") {
                    stopPlaybackService()
                    finish()
                }
            }
            pendingAction == "Downloads" || pendingAction == "First Download" -> {
            }
            // Stories opened from a shared link go back to a cleared home screen instead of the
            // previous screen, and no time-spent report is sent.
            launchSource == "sharableLink" -> {
                stopPlaybackService()
                trackStoryEvent("Skipped")
                openClearActivity(this, HomeActivity::class.java, EmptyBundleInitAlt)
                finish()
            }
            else -> {
                // Normal skip: progress is refreshed so the time-spent report and the "Skipped"
                // event carry the current position before the service stops.
                updatePlaybackProgress()
                ActivityApi().sendTimeSpent(this, progressPercent, positionMs, durationMs, objActivityId, 5)
                stopPlaybackService()
                trackStoryEvent("Skipped")
                finish()
            }
        }
        pendingAction = ""
    }

    /**
     * Audio-focus loss codes are zero or negative (loss, transient loss, can-duck) and gain codes
     * are positive, so every loss pauses, and a gain resumes only when premium has not blocked
     * playback.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {

            AudioPlayerService.pausePlayback()
        } else {
            if (!AudioPlayerService.isPlaybackBlocked) {

                AudioPlayerService.startPlayback()
            }
        }
    }

    /**
     * Back does not close the screen directly; it goes through the same exit dialog as the close
     * button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sleepStoryStartBinding = LoaderPanelBinding.inflate(layoutInflater)
        exoPlayerBinding = ExoPlayerBinding.bind(sleepStoryStartBinding.root.findViewById(R.id.layoutExoPlayer))
        setContentView(sleepStoryStartBinding.root)
        applyInsetListener(sleepStoryStartBinding.root, listOf(sleepStoryStartBinding.layoutExoPlayer))

        audioView = findViewById(R.id.audioView)

        // A missing extra becomes the text "null" through toString, which matches none of the
        // launch-source checks.
        launchSource = intent?.getStringExtra("imFrom").toString()
        val networkLiveData = NetworkLiveData(application)
        networkLiveData.observe(this, ConnectivityChangeHandler(this))

        exoPlayerBinding.lottieAnimation.setAnimation("sleep.json")

        if (intent.getSerializableExtra("activityListItem") != null) {
            val data = intent.getSerializableExtra("activityListItem") as ActivityResponseItem
            listItems.add(data)
            objActivityId = listItems[0].id.toString()
            xpPoints = listItems[0].xp
            // Integer division: 125 seconds gives 2 minutes.
            timeInMins = listItems[0].time_in_seconds / 60
            title = listItems[0].name
            activityUrl = listItems[0].activity_url
        } else {
            // With no item extra, the story is requested by its shared id, and
            // SleepStoryResponseObserver handles the response after this method has already run
            // with an empty list.
            val shareableID = intent?.getStringExtra("sharableContentId").toString()
            try {
                val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                nowPlusFiveMinutes()
                val customJwt = Jwts.builder()
                    .claim("auth_token", authToken)
                    .claim("activity_type", "3")
                    .claim("activity_id", shareableID)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
                    .compact()
                val authHeader = "auth $customJwt"
                viewModel.loadPreferences(authHeader).observe(
                    this, SleepStoryResponseObserver(this@SleepStoryStartActivity)
                )
            } catch (_: Exception) {
            }
        }
        // Empty when the item is loaded by shared id; onActivityLoaded sets the title once data
        // arrives.
        exoPlayerBinding.txtTitle.text = title
        savedState = savedInstanceState
        resources.getColor(R.color.toolbarBgSleep)
        val layMusicDetails = findViewById<RelativeLayout>(R.id.layoutMusicDetails)
        layMusicDetails.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.sleepMainBG))
        sleepStoryStartBinding.layoutExoPlayer.setBackgroundColor(resources.getColor(R.color.sleepMainBG))
        exoPlayerBinding.layoutImg.setCardBackgroundColor(resources.getColor(R.color.sleepCardBG))
        exoPlayerBinding.layoutImg.strokeColor = resources.getColor(R.color.sleepCategoryListBoxBg)
        exoPlayerBinding.exoPosition.setTextColor(resources.getColor(R.color.white))
        exoPlayerBinding.exoDuration.setTextColor(resources.getColor(R.color.white))
        exoPlayerBinding.txtPlay.setTextColor(resources.getColor(R.color.white))
        exoPlayerBinding.txtPause.setTextColor(resources.getColor(R.color.white))
        exoPlayerBinding.btnRepeat.visibility = View.GONE

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?

        val res = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(this)
            .build()

        audioManager?.requestAudioFocus(res)

        // If this setup throws, only the download button is hidden; destinationDirectory is still
        // read a few lines below.
        try {
            destinationDirectory = File(getExternalFilesDir("LevelApp"), "Mind")
            downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        } catch (_: Exception) {
            exoPlayerBinding.btnDownload.visibility = View.GONE
        }


        myDownloadsViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(
                MyDownloadsViewModel::class.java)
        // Download-count changes are passed to SleepStorySizeObserver for the whole lifetime of
        // the activity.
        myDownloadsViewModel.totalDownloads.observe(this, SleepStorySizeObserver(this))

        // Only a story passed in the intent gets its download state checked here.
        if (listItems.size > 0) {
            val listConItem = listItems[0]
            var destinationDirectoryPath = listConItem.name
            destinationDirectoryPath = stripNonAlphanumeric(destinationDirectoryPath)
            downloadFilePath =
                "${destinationDirectory.absolutePath}/${destinationDirectoryPath}_${listConItem.id}.mp3"

            val file = File(downloadFilePath)
            if (file.exists()) {
                isDownloaded = true
                exoPlayerBinding.btnDownload.setImageResource(R.drawable.delete_icon)
            } else {
                exoPlayerBinding.btnDownload.setImageResource(R.drawable.ic_download)
            }
        }

        exoPlayerBinding.btnRepeat.setDebouncedClickListener(RepeatToggleAction(this))
        exoPlayerBinding.btnShare.setDebouncedClickListener(ShareActivityAction(this))
        exoPlayerBinding.btnFavourite.setDebouncedClickListener(SleepStoryDownloadAction(this))

        // Made visible here even if the earlier catch hid it.
        exoPlayerBinding.btnDownload.visibility = View.VISIBLE

        exoPlayerBinding.btnDownload.setDebouncedClickListener(SleepStoryDialogAction(this))

        if (listItems.size != 0) {
            // Replaces the activity's own intent with the service intent; onStart later binds with
            // this same intent, so both starting and binding target AudioPlayerService.
            intent = Intent(this@SleepStoryStartActivity, AudioPlayerService::class.java)
            val extras = Bundle()
            extras.putSerializable("ItemKey", listItems)
            extras.putInt("musicPosition", 0)
            intent.putExtra("BundleKey", extras)
            try {
                ContextCompat.startForegroundService(this, intent)
            } catch (_: Exception) {
            }
            // Registers this activity for playback callbacks such as onEmpty, onLoad and
            // onActivityLoaded.
            AudioPlayerService.playbackListener = this
        } else {
            // With no item passed in, the service is not started and the screen hands over to
            // HomeActivity at once.
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        exoPlayerBinding.btnClose.setImageResource(R.drawable.back3d)
        exoPlayerBinding.btnClose.setDebouncedClickListener { showExitDialog() }
        trackStoryEvent("Started")
    }

    /**
     * Stops playback and the service whenever the screen is destroyed, then unbinds only if
     * onStart had bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerService.stopPlayback()
        stopService(Intent(this@SleepStoryStartActivity, AudioPlayerService::class.java))
        if (serviceBound) unbindService(serviceConnection)
    }

    override fun onFavouriteResponseChange(favouriteResponse: Boolean) {
        isFavourite = favouriteResponse

        if (favouriteTrackingEnabled) {
            if (favouriteResponse) {
                trackButtonClick("Add Favourite", "Sleep Story", "")
            } else {
                trackButtonClick("Remove Favourite", "Sleep Story", "")
            }
        }

        // Sets the icon from the new value; assigning the same boolean back leaves isFavourite
        // unchanged.
        isFavourite = if (isFavourite) {
            exoPlayerBinding.btnFavourite.setImageResource(R.drawable.favourite_fill)
            true
        } else {
            exoPlayerBinding.btnFavourite.setImageResource(R.drawable.favourite_outline)
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes a session that ended while the app was in the background.
        if (pendingGainXp) completeSession()
    }

    override fun onStart() {
        super.onStart()
        // Binds with the intent that onCreate set to the service intent; BIND_AUTO_CREATE creates
        // the service if the foreground start has not done so yet.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        serviceBound = true
    }

    /**
     * Runs once the bind succeeds. It takes the service's player, attaches it to the view and
     * listeners, restores saved state, starts the progress reporter and wires the play and pause
     * buttons.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast assumes the binder comes from AudioPlayerService in this same process.
            val binder = iBinder as AudioPlayerService.LocalBinder
            playerService = binder.service

            playerService?.let {
                exoPlayer = it.preparePlayer()

                exoPlayer?.let { player ->
                    player.addListener(SleepStoryPlayerListener(this@SleepStoryStartActivity))
                    audioView.setPlayer(player)
                    audioView.controllerHideOnTouch = false
                    audioView.showController()

                    // On recreation the saved position and play flag from onSaveInstanceState are
                    // applied to the new player.
                    savedState?.let { state ->
                        if (exoPlayer != null) {
                            playbackPosition = state.getLong("PLAYER_POSITION")
                            playWhenReady = state.getBoolean("PLAY_WHEN_READY")
                            exoPlayer?.seekTo(playbackPosition)
                            exoPlayer?.playWhenReady = playWhenReady
                        }
                    }
                    val exoProgress = exoPlayerBinding.exoProgress
                    exoProgress.addListener(this@SleepStoryStartActivity)

                    // PlaybackProgressReporter receives the handler itself, so it can reschedule
                    // itself after the first one-second delay.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        PlaybackProgressReporter(this@SleepStoryStartActivity, handler), 1000
                    )

                    val playerControlView = findViewById<PlayerControlView>(R.id.exo_controller)

                    // The play button's action switches the controls to their pause state, and the
                    // pause button does the reverse.
                    playerControlView.findViewById<View>(R.id.exo_play).setDebouncedClickListener(
                        PlayerShowPauseAction(playerControlView)
                    )
                    playerControlView.findViewById<View>(R.id.exo_pause).setDebouncedClickListener(
                        PlayerShowPlayAction(playerControlView)
                    )
                }
            }
            playerService!!.startPlaybackNotification()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
            // result is granted; for example [0, -1] sums to -1 and goes to the denial check.
            if (grantResults.isEmpty() || grantResults.sum() == PackageManager.PERMISSION_GRANTED) {
                checkAndStartDownload()
            } else {
                // Check if the user selected "Don't ask again"
                for (i in permissions.indices) {
                    // A denied permission that no longer shows a rationale has been permanently
                    // refused, so the app settings page opens for the first such permission and
                    // the loop stops.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                            permissions[i]
                        )
                    ) {
                        // Guide the user to app settings to manually grant permissions
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                        return
                    }
                }
            }
        }
    }

    /**
     * Stores the position and play flag under the keys that onServiceConnected reads; nothing is
     * stored when the service never connected.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        exoPlayer?.let {
            playbackPosition = it.currentPosition
            outState.putLong("PLAYER_POSITION", playbackPosition)
            playWhenReady = exoPlayer!!.playWhenReady
            outState.putBoolean("PLAY_WHEN_READY", playWhenReady)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRetry() {

        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    override fun onRefresh() {
        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    override fun onDismiss() {
    }

    /**
     * Shows the loaded name as a scrolling title (isSelected starts the marquee); a paid story
     * without an active premium period is blocked and stopped, and the upgrade dialog is shown.
     */
    override fun onActivityLoaded(connData: ActivityResponseItem) {
        exoPlayerBinding.txtTitle.text = connData.name
        exoPlayerBinding.txtTitle.isSelected = true

        if (connData.isPaid != 0) {
            if (!isUnlocked(premiumTill)) {
                pendingAction = "Premium"
                // The blocked flag is checked by onPositive, resumePlayback and
                // onAudioFocusChange, so focus changes and resumes cannot restart a locked story.
                AudioPlayerService.isPlaybackBlocked = true
                AudioPlayerService.stopPlayback()
                showCustomDialog(
                    this, 0, getString(R.string.upgradeForFeature1),
                    getString(R.string.upgradeForFeature10),
                    getString(R.string.upgradeForFeature11),
                    getString(R.string.upgradeForFeature3), true, this
                )
                onRetry()
            }
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    /**
     * Releasing the scrubber restarts playback when a network is available, even if the scrub was
     * cancelled.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (isNetworkAvailable(this)) {
            AudioPlayerService.startPlayback()
        }
    }

}
