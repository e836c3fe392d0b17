/*
 * Shows a post-meditation screen with a day or night header image and a random affirmation, then
 * shares a snapshot of that screen as a PNG. Each share button calls startShareFlow, which draws
 * the root view into a bitmap while the controls are hidden and writes it to one fixed cache file
 * through saveBitmap. It then wraps that file in a FileProvider URI and passes it to shareGeneric
 * or shareToInstagram. The Instagram path falls back to shareGeneric when no Instagram activity
 * resolves, and every share reuses and overwrites the same file.
 */
package level.game.view.activity.PostMeditationJourney

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.alerts.EmptyBundleInitAlt
import app.alerts.startActivityNewTask
import app.base.BaseActivity
import app.binding.MeditationShareBinding
import kotlinx.coroutines.launch
import level.game.R
import level.game.view.activity.HomeActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlin.math.roundToInt

class MeditationShareActivity : BaseActivity() {

    /**
     * Not private because ShareCountdownTimer reads this binding to update the progress ring; it
     * is assigned in onCreate before any listener can fire.
     */
    lateinit var meditationShareBinding: MeditationShareBinding
    private var imFrom: String = ""
    private var activityType: Int = 0
    private var activityId: String = ""
    private var xpPoints: Int = 0
    private var timeInMins: Int = 0
    /**
     * Also the divisor in ShareCountdownTimer.onTick, so it must stay nonzero: with 4000 ms left,
     * (10000 - 4000) * 100 / 10000 gives 60.
     */
    val countdownMillis: Long = 10000L

    /**
     * One entry is picked at random on each onCreate, so recreating the activity can show a
     * different affirmation.
     */
    private val affirmations = listOf(
        R.string.postMedAffirmation1,
        R.string.postMedAffirmation2,
        R.string.postMedAffirmation3,
        R.string.postMedAffirmation4,
        R.string.postMedAffirmation5,
        R.string.postMedAffirmation6,
        R.string.postMedAffirmation7,
        R.string.postMedAffirmation8
    )

    enum class ShareType { INSTA, AUTO }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and reopens HomeActivity as a new task.
        startActivityNewTask(HomeActivity::class.java, EmptyBundleInitAlt.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meditationShareBinding = MeditationShareBinding.inflate(layoutInflater)
        setContentView(meditationShareBinding.root)
        // A missing extra becomes the literal text "null" through the string template, not an
        // empty string.
        imFrom = "${intent.getStringExtra("imFrom")}"
        activityType = intent.getIntExtra("activityType", 1)
        activityId = "${intent.getStringExtra("activityId")}"
        xpPoints = intent.getIntExtra("xpPoints", 0)
        timeInMins = intent.getIntExtra("timeInMins", 0)

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 18 to 23 and 0 to 5 count as night; for example, 5 gives the night image and 6
        // gives the day image.
        if (hour >= 18 || hour < 6) {
            meditationShareBinding.imgTop.setImageResource(R.drawable.post_med_affirmation_night)
        } else {
            meditationShareBinding.imgTop.setImageResource(R.drawable.post_med_affirmation_day)
        }

        val selectedAffirmation = affirmations.random()
        meditationShareBinding.txtSubTitle.text = getString(selectedAffirmation.toInt())
        // The ring starts full, at 100 out of 100.
        meditationShareBinding.circularProgressBar.progress = 100f
        meditationShareBinding.circularProgressBar.progressMax = 100f

        // The timer is created but not started.
        ShareCountdownTimer(activity = this, millisInFuture = countdownMillis)

        meditationShareBinding.btnAutoShare.setOnClickListener {
            startShareFlow(ShareType.AUTO)
        }

        meditationShareBinding.btnCross.setOnClickListener {
            finish()
        }

        meditationShareBinding.btnInstaShare.setOnClickListener {
            startShareFlow(ShareType.INSTA)
        }

        meditationShareBinding.txtDescription.setOnClickListener {
            finish()
        }

        trackPageVisit(
            "Affirmation Post Meditation",
            "Meditation",
            ""
        )
    }

    /**
     * Public so the countdown timer can trigger an automatic share. It runs on lifecycleScope, so
     * the view work stays on the main thread and stops with the activity.
     */
    fun startShareFlow(type: ShareType) {
        lifecycleScope.launch {
            val page = meditationShareBinding.root

            // Hide the controls so they are not part of the captured image
            meditationShareBinding.layoutButtons.visibility = View.GONE
            meditationShareBinding.txtDescription.visibility = View.GONE
            meditationShareBinding.btnCross.visibility = View.GONE
            // Only the top 80% of the page is captured, so a 2000 px tall page gives a 1600 px
            // bitmap and the drawing below it is clipped.
            val targetHeight = (page.height * 0.8).roundToInt()
            // Width is held at least 1 because Bitmap.createBitmap throws on a zero width.
            val fixedWidth = maxOf(1, page.width)
            val bitmap = Bitmap.createBitmap(
                fixedWidth,
                targetHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            page.draw(canvas)
            // The controls are restored right after drawing, so the visible screen only loses them
            // for the capture.
            meditationShareBinding.layoutButtons.visibility = View.VISIBLE
            meditationShareBinding.txtDescription.visibility = View.VISIBLE
            meditationShareBinding.btnCross.visibility = View.VISIBLE

            // Any failure from getUriForFile, such as an authority or path not set up for the
            // FileProvider, yields null and ends the flow without sharing.
            val path: Uri? = try {
                saveBitmap(bitmap)
                val imagePath = File(cacheDir, "images")
                FileProvider.getUriForFile(
                    this@MeditationShareActivity,
                    "level.game.provider",
                    File(imagePath, "image.png")
                )
            } catch (e: Exception) {
                null
            }

            if (path == null) return@launch

            try {
                if (type == ShareType.AUTO) {
                    shareGeneric(path)
                } else {
                    shareToInstagram(path)
                }
            } catch (e: Exception) {
                // Sharing errors are ignored
            }
        }
    }

    /**
     * Each call overwrites cache/images/image.png. IOExceptions are only printed, so the caller
     * still goes on to build a URI for whatever file is there.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        try {
            val imagesFolder = File(cacheDir, "images")
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "image.png")
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun shareGeneric(uri: Uri) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "image/*"
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the user pick any app that accepts an image stream.
        startActivity(Intent.createChooser(emailIntent, "Share to"))
    }

    private fun shareToInstagram(uri: Uri) {
        val pm = packageManager

        // 1. Check if Instagram app is available
        val appIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            setPackage("com.instagram.android")
        }

        // Checks by package name whether any activity can take a plain image send; an empty result
        // means the app is not installed.
        val activities = pm.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.isNotEmpty()) {
            // Try launching Instagram story share
            val storyIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                setDataAndType(uri, "image/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage("com.instagram.android")
            }

            // Grants read access to the package directly, in addition to the flag on the intent.
            grantUriPermission(
                "com.instagram.android",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            val chooser =
                Intent.createChooser(storyIntent, "Instagram Story")
            // The story intent is both the chooser's target and its initial entry.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(storyIntent))

            // 2. If resolvable, start; otherwise fall back
            if (chooser.resolveActivity(pm) != null) {
                startActivity(chooser)
            } else {
                // Instagram installed but story intent failed → fallback
                shareGeneric(uri)
            }
        } else {
            // 3. Instagram not available → fallback
            shareGeneric(uri)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
