/*
 * Shows the streak screen after the user finishes an activity. It reads the launch extras and
 * compares a saved date with today to decide whether this is the first activity of the day. It
 * then fills a share card and message, fetches streak data through LeaderboardViewModel, saves
 * that data in SharePreferenceManager, and places one of several reward fragments in
 * navHostFragmentForStreak. updateStreakUi runs twice: first with the launch extras, then again
 * with the server's streak count. Each run replaces the fragment. Sharing writes the card image to
 * the cache, exposes it through FileProvider and opens a chooser, asking for storage permission
 * first below Android 13.
 */
package level.game.view.activity.streak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import app.alerts.todayDateString
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.StreakBinding
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus
import app.alerts.ArrayUtils.replaceFragment
import app.streak.reward.StreakRewardFragment
import app.streak.reward.StreakShareRewardFragment
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import level.game.R
import level.game.model.StreakActivities
import level.game.model.StreakResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import streak.OpenMenuExtras
import streak2.StreakICommitFragment
import streak2.StreakShareFragment

class StreakActivity : BaseActivity() {

    /**
     * Read from the "activityType" extra, defaulting to 0; values 1 and 2 pick the body or mind
     * card in updateStreakUi, and onBackPressed maps it to a home menu index.
     */
    var activityType: Int = 0
    /**
     * Stays 0 until the server reply arrives, so the first updateStreakUi pass shows 0 days.
     */
    var streakDays: Int = 0
    var xpPoints: Int = 0

    /**
     * Seeded from the saved "isStreakCommitted" flag, then overwritten by the server's
     * commitment_active; it sets the button text and whether StreakICommitFragment is shown.
     */
    private var isCommitted: Boolean = false
    lateinit var viewModel: LeaderboardViewModel
    lateinit var streakBinding: StreakBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * Kotlin's toString on a null extra yields the text "null", so a missing extra matches none of
     * the imFrom checks.
     */
    var imFrom = ""
    var activityId = ""
    /**
     * -1 when the extra is absent; passed unchanged to StreakShareRewardFragment.
     */
    var timeInMins: Int = -1

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made while sharing.
     */
    val permissionRequestCode = 123
    var allActivities: ArrayList<StreakActivities> = ArrayList()

    /**
     * Compared with "StreakShareFragment" in loadStreak; when it holds that name, the share reward
     * fragment is shown instead of the commit fragment.
     */
    var currentFragment: String = ""
    private var shareImageRes = R.drawable.streak_share_journal
    var shareActivityName = ""
    var shareMessage = ""

    /**
     * Held in the companion so other classes can read StreakActivity.isNewDay; it is set once per
     * onCreate.
     */
    companion object {
        var isNewDay: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streakBinding = StreakBinding.inflate(layoutInflater)
        layoutLoaderBinding = streakBinding.layoutLoader
        setContentView(streakBinding.root)

        isCommitted = SharePreferenceManager.getInstance(this).getBooleanValue("isStreakCommitted")
        imFrom = intent?.getStringExtra("imFrom").toString()
        activityId = intent?.getStringExtra("activityId").toString()
        activityType = intent?.getIntExtra("activityType", 0)!!
        xpPoints = intent?.getIntExtra("xpPoints", 10)!!
        timeInMins = intent?.getIntExtra("timeInMins", -1)!!


        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so adding 1 minus it steps back to
        // Sunday; on a Wednesday (4) it adds -3.
        val calendarCurrentWeekStart = Calendar.getInstance()
        calendarCurrentWeekStart.add(
            Calendar.DAY_OF_MONTH, 1 - calendarCurrentWeekStart[Calendar.DAY_OF_WEEK]
        )
        val startOfWeek = calendarCurrentWeekStart.time
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val startDate: String = sdf.format(startOfWeek)

        //get last date of week
        val calendarCurrentWeekEnd = Calendar.getInstance()
        // Adding 7 minus DAY_OF_WEEK steps forward to Saturday; on a Wednesday (4) it adds 3.
        calendarCurrentWeekEnd.add(
            Calendar.DAY_OF_MONTH, 7 - calendarCurrentWeekEnd[Calendar.DAY_OF_WEEK]
        )
        val endOfWeek = calendarCurrentWeekEnd.time
        val sdf2 = SimpleDateFormat("yyyy/MM/dd")
        val endDate: String = sdf2.format(endOfWeek)

        // Must be computed before updateStreakUi, which branches on it and stores today's date;
        // later launches on the same day then read false.
        isNewDay =
            SharePreferenceManager.getInstance(this).getStringValue("todayStreakDate").toString() !=
                    todayDateString()

        viewModel = ViewModelProvider(
            this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
        )[LeaderboardViewModel::class.java]


        // Fills the screen from the extras at once; the server reply calls updateStreakUi again
        // with the real streak count.
        updateStreakUi()
        loadStreak()
        streakBinding.btnContinue.setDebouncedClickListener {
            navigateHome()
        }
        streakBinding.btnICommit.setDebouncedClickListener {
        }
        streakBinding.btnShare.setDebouncedClickListener {
            shareActivity()
        }
        streakBinding.btnText.setDebouncedClickListener {
            shareActivity()
        }


    }

    /**
     * Shows the loader overlay with a random message and builds the request token. It then
     * observes the leaderboard LiveData for the life of this activity. An exception during setup
     * is swallowed and leaves the loader visible.
     */
    fun loadStreak() {
        try {
            layoutLoaderBinding.messageText.text =
                resources.getStringArray(R.array.loaderRandomMessages).random()
            layoutLoaderBinding.root.visibility = View.VISIBLE
            nowPlusFiveMinutes()
            // The header value is "auth " followed by a compact HS256-signed token carrying
            // authToken and userId as claims.
            val jwtToken: String = "auth " + Jwts.builder().claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SECRET_KEY".toByteArray()
                )
                .compact()

            viewModel.getLeaderboard(jwtToken).observe(this) { resource ->
                when (resource?.status) {
                    // The loader is hidden before the data is parsed, so a null body leaves the
                    // screen without an overlay and unchanged.
                    ResourceStatus.SUCCESS -> {
                        layoutLoaderBinding.root.visibility = View.GONE
                        (resource.data as StreakResponse?)?.let { data ->
                            try {
                                streakDays = data.streak
                                // Any exception from here on, including a failed cast, skips the
                                // remaining saves and the UI refresh; the fragment choice below
                                // still runs.
                                allActivities = data.all_activities as ArrayList<StreakActivities>
                                SharePreferenceManager.getInstance(this)
                                    .putIntValue(data.streak, "StreakDays")

                                SharePreferenceManager.getInstance(this).putIntValue(
                                    data.commitement_date_count, "StreakCommited"
                                )

                                SharePreferenceManager.getInstance(this).putIntValue(
                                    data.completed_commitement, "StreakCommitmentCompletedDays"
                                )
                                SharePreferenceManager.getInstance(this)
                                    .putBooleanValue("isStreakCommitted", data.commitment_active)
                                isCommitted = data.commitment_active
                                SharePreferenceManager.getInstance(this)
                                    .putBooleanValue("isRewardPending", data.hasActiveRewardsToClaim)
                                // The old pending activity is cleared first, so a stale entry
                                // cannot survive when the new list has no unclaimed reward.
                                SharePreferenceManager.getInstance(this).prefs!!.edit().remove("rewardPendingActivityID").commit()

                                // Only the first entry with a reward that is not yet claimed is
                                // stored. For entries [reward claimed, reward unclaimed, reward
                                // unclaimed], the second one is saved.
                                for (streakData in data.commitment_streak) {
                                    if (streakData.reward && !streakData.claimed) {
                                        SharePreferenceManager.getInstance(this)
                                            .saveStreakRewardPendingActivity(streakData)
                                        break
                                    }
                                }

                                SharePreferenceManager.getInstance(this).saveStreakData(data.commitment_streak)

                                layoutLoaderBinding.root.visibility = View.GONE
                                isCommitted = data.commitment_active
                                if (isCommitted) {
                                    streakBinding.btnText.text = getString(R.string.streak1)
                                } else {
                                    streakBinding.btnText.text = getString(R.string.streak2)
                                }
                                // Re-runs the card and message setup with the fetched streakDays;
                                // it also replaces the fragment, which the choice below may
                                // replace again.
                                updateStreakUi()
                            } catch (_: Exception) {
                            }


                            // With no pending reward and no share fragment recorded, an
                            // uncommitted user gets StreakICommitFragment, and a committed one
                            // keeps the fragment chosen by updateStreakUi. Otherwise the share
                            // reward fragment is shown with isFirstActivity true.
                            if (currentFragment != "StreakShareFragment" && !data.hasActiveRewardsToClaim) {
                                if (!isCommitted) {
                                    showRewardFragment(false)
                                }
                            } else {
                                showActivityRewardFragment(true)

                            }
                        }
                    }

                    // Sends any error payload through ActivityApi, hides the loader and shows the
                    // no-internet notice once.
                    ResourceStatus.ERROR -> {
                        resource.errorData?.let { it1 ->
                            ActivityApi.sendErrorEmail(
                                it1, this
                            )
                        }
                        layoutLoaderBinding.root.visibility = View.GONE
                        showNoInternetOnce(this@StreakActivity)
                    }

                    else -> {

                    }
                }
            }

        } catch (_: Exception) {

        }
    }


    /**
     * Starts HomeActivity through startActivityNewTask whatever imFrom holds.
     */
    fun navigateHome() {
        if (imFrom == "Recommendation" || imFrom == "Downloads") {
            startActivityNewTask(this, HomeActivity::class.java)
        } else {
            startActivityNewTask(this, HomeActivity::class.java)
        }
    }

    /**
     * Shows StreakICommitFragment in the streak container, passing isLastReward in its arguments.
     */
    fun showRewardFragment(isLastReward: Boolean) {
        streakBinding.navHostFragmentForStreak.visibility = View.VISIBLE
        val bundle = Bundle().apply {
            putBoolean("isLastReward", isLastReward)
        }
        replaceFragment(
            "Replace", this, StreakICommitFragment(), streakBinding.navHostFragmentForStreak.id, true, 4, bundle
        )
    }

    /**
     * Logs a page visit and shows StreakRewardFragment with imFrom as its argument.
     */
    fun showStreakFragment() {
        trackPageVisit("Streak Reward", imFrom, "")
        streakBinding.navHostFragmentForStreak.visibility = View.VISIBLE

        val bundle = Bundle().apply {
            putString("imFrom", imFrom)
        }
        replaceFragment(
            "Replace", this, StreakRewardFragment(), streakBinding.navHostFragmentForStreak.id, true, 4, bundle
        )
    }

    /**
     * Logs the share tap, then runs the permission check and share about 100 ms later on this
     * thread's looper. It is also called again after permission is granted.
     */
    fun shareActivity() {
        trackButtonClick("Activity Share", "Streak", imFrom)
        Handler().postDelayed({
            checkForWriteExternalStoragePermission(this)
        }, 100)
    }

    /**
     * activityType and xpPoints go in as strings, while timeInMins stays an int, so the fragment
     * must read each with the matching getter.
     */
    fun showActivityRewardFragment(isFirstActivity: Boolean) {
        trackPageVisit("Streak", imFrom, "")
        streakBinding.navHostFragmentForStreak.visibility = View.VISIBLE
        val bundle = Bundle().apply {
            putString("activityType", activityType.toString())
            putString("activityId", activityId)
            putBoolean("isFirstActivity", isFirstActivity)
            putString("xpPoints", xpPoints.toString())
            putInt("timeInMins", timeInMins)
        }
        replaceFragment(
            "Replace",
            this,
            StreakShareRewardFragment(),
            streakBinding.navHostFragmentForStreak.id,
            true,
            4,
            bundle
        )
    }

    /**
     * Writes to cache/images/image.png, overwriting the previous share image. The PNG quality
     * value has no effect because PNG is lossless. On IOException only a stack trace is printed,
     * and the older or missing file remains.
     */
    private fun saveBitmapToCache(bitmap: Bitmap) {
        try {
            val cachePath = File(cacheDir, "images")
            cachePath.mkdirs() // Create directory if it doesn't exist
            val file = File("$cachePath/image.png")
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the card image and activity name from imFrom, falling back to activityType. The
     * checks run in order, so a type 1 launch gets the body card whatever imFrom says. In the last
     * branch shareActivityName keeps its earlier value, which starts empty.
     */
    fun updateStreakUi() {
        if (imFrom == "Body" || activityType.toString() == "1") {
            shareImageRes = R.drawable.streak_share_body
            shareActivityName = "a ${getString(R.string.workout)}"
        } else if (imFrom == "Mind" || imFrom == "Group_Meditation" || activityType.toString() == "2") {
            shareImageRes = R.drawable.streak_share_mind
            shareActivityName = "a ${getString(R.string.meditation)}"
        } else if (imFrom == "Wisdom") {
            shareImageRes = R.drawable.streak_share_mind
            shareActivityName = "a ${getString(R.string.wisdomStory)}"
        } else if (imFrom == "journal") {
            shareImageRes = R.drawable.streak_share_journal
            shareActivityName = "a ${getString(R.string.journal)}"
        } else if (imFrom == "Breathe") {
            shareImageRes = R.drawable.streak_share_belrenia
            shareActivityName = "a ${getString(R.string.belrenia)}"
        } else if (imFrom == "Affirmation") {
            shareImageRes = R.drawable.streak_share_affirmation
            shareActivityName = "a ${getString(R.string.affirmation)}"
        } else if (imFrom == "Sleep") {
            shareImageRes = R.drawable.streak_share_sleep
            shareActivityName = "a ${getString(R.string.affirmation)}"
        } else {
            shareImageRes = R.drawable.streak_share_body2
        }

        // First activity of the day: the card is forced to streak_share_body2 and today's date is
        // saved. The message uses the streak count and the share reward fragment opens as a first
        // activity.
        if (isNewDay) {
            streakBinding.run {
                layoutStreakFor1stActivity.visibility = View.VISIBLE
                layoutStreakAfter1stActivity.visibility = View.GONE
                label1.text = getString(R.string.streak7)
                txtNoOfStreakToShare.text = "$streakDays"
            }
            shareImageRes = R.drawable.streak_share_body2
            // A count of 1 gives "day"; 0, 2 or more give "days".
            val daySpell = if (streakDays.toString() == "1") "day" else "days"

            SharePreferenceManager.getInstance(this)
                .putStringValue("todayStreakDate", todayDateString())
            shareMessage =
                "${getString(R.string.streak7)} $streakDays $daySpell ${getString(R.string.streak12)}"
            showActivityRewardFragment(true)
        } else {
            // Later activities that day: the remaining-activity text replaces the count, and the
            // share message reuses that text.
            streakBinding.run {
                layoutStreakFor1stActivity.visibility = View.GONE
                layoutStreakAfter1stActivity.visibility = View.VISIBLE
                if (imFrom == "journal") {
                    txtRemainingText.text =
                        "${getString(R.string.streak8)} \n${getString(R.string.streak9)} \n${
                            getString(
                                R.string.streak6
                            )
                        }"
                } else if (imFrom == "Sleep") {
                    txtRemainingText.text =
                        "${getString(R.string.streak10)} ${getString(R.string.streak11)}"
                } else {
                    txtRemainingText.text =
                        "${getString(R.string.streak5)} \n${shareActivityName} \n${
                            getString(
                                R.string.streak6
                            )
                        }"
                }
                label1.visibility = View.GONE
                txtNoOfStreakToShare.visibility = View.GONE
            }
            // shareMessage reuses the text just placed in txtRemainingText.
            shareMessage = streakBinding.txtRemainingText.text as String
            showActivityRewardFragment(false)
        }
        // Set last so the new-day override applies; the share bitmap is taken from this view's
        // drawable.
        streakBinding.bgImgToShare.setImageResource(shareImageRes)
    }

    /**
     * Back does nothing on the commit, share and streak reward fragments, because super is not
     * called. From the share reward fragment it opens a home menu chosen by activityType, and with
     * no fragment it restarts HomeActivity as a new task.
     */
    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(streakBinding.navHostFragmentForStreak.id)
        if (currentFragment != null && currentFragment is StreakICommitFragment) {
        } else if (currentFragment != null && currentFragment is StreakShareFragment) {
        } else if (currentFragment != null && currentFragment is StreakShareRewardFragment) {
            // Types 1 and 2 keep their number, 5 becomes 4, 6 becomes 5 and any other type,
            // including the default 0, becomes 3.
            val menu = when (activityType) {
                1 -> 1
                2 -> 2
                5 -> 4
                6 -> 5
                else -> 3
            }
            startActivityWithExtras(this, HomeActivity::class.java, OpenMenuExtras(menu))
        } else if (currentFragment != null && currentFragment is StreakRewardFragment) {
        } else {
            startActivityNewTask(this, HomeActivity::class.java)
        }
    }

    /**
     * Storage permission is requested only below Android 13 when it is not granted. In every other
     * case, including a denial on 13 or later, the image is saved and the chooser opens.
     */
    private fun checkForWriteExternalStoragePermission(activity: Activity) {
        val pm = activity.packageManager
        val hasPerm = pm.checkPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.packageName
        )
        if (hasPerm != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode
            )
        } else {
            saveBitmapToCache(streakBinding.bgImgToShare.drawable.toBitmap())
            // The path matches the file written by saveBitmapToCache, and the authority string
            // must match a FileProvider declared in the manifest.
            val uri = FileProvider.getUriForFile(this, "level.game.provider", File(cacheDir, "images/image.png"))
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI along
            // with the text message.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, shareMessage).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Share with friends"))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // result is granted; [0] gives 0 and [0, -1] gives -1. An empty array also sums to 0.
        if (requestCode == permissionRequestCode) {
            var allgranted = 0
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    allgranted += grantResult
                }
            }
            if (allgranted == PackageManager.PERMISSION_GRANTED) {
                // Retries the share, which checks the permission again before saving and sending
                // the image.
                shareActivity()
            }
        }
    }
}
