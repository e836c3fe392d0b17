/*
 * Builds a streak card and sends it as an image through the system share sheet. onCreateView reads
 * imFrom, streakCount and activityType from the arguments. It picks a background drawable and an
 * activity label from them and fills the card texts; back presses are routed by which activity
 * hosts the fragment. Tapping the share button draws layoutToShare into a bitmap. Below Android 10
 * without storage permission it requests that permission; otherwise it calls shareImage.
 * shareImage scales the bitmap, saves it through saveBitmap to a fixed cache file and shares it
 * through a FileProvider URI. onRequestPermissionsResult resumes sharing after a grant, so it
 * relies on shareBitmap having been captured by the tap first.
 */
package streak2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import app.binding.FragmentStreakShareBinding

import com.makeramen.roundedimageview.RoundedImageView
import com.skydoves.elasticviews.ElasticImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.max

import level.game.R
import level.game.view.activity.HomeActivity
import level.game.view.activity.myData.MyProfileActivity
import level.game.view.activity.streak.StreakActivity

import app.alerts.setDebouncedClickListener

class StreakShareFragment : Fragment() {
    lateinit var binding: FragmentStreakShareBinding

    var sourceScreen = ""
    var activityType = "" // 1-body, 2-mind
    lateinit var shareLayout: RelativeLayout
    lateinit var bgImage: RoundedImageView
    lateinit var streakCountText: AppCompatTextView
    lateinit var backButton: ElasticImageView
    lateinit var titleText: AppCompatTextView
    lateinit var label: AppCompatTextView
    var streakCount = ""
    lateinit var remainingText: AppCompatTextView
    var achievementLabel = ""
    /**
     * Starting value only; every branch of the first if/else chain in onCreateView assigns it
     * again.
     */
    var backgroundRes = R.drawable.streak_share_journal
    lateinit var favButton: ElasticImageView
    /**
     * Assigned only inside the share tap handler; reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareBitmap: Bitmap
    /**
     * Sent with requestPermissions and compared again in onRequestPermissionsResult to recognise
     * this fragment's own request.
     */
    val permissionRequestCode = 123


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = getLayoutInflater().inflate(R.layout.fragment_streak_share, container, false)
        binding = FragmentStreakShareBinding.bind(inflate)
        // A missing argument becomes the text "null" through toString(), which matches none of the
        // checks below and so falls to the default branches.
        sourceScreen = arguments?.getString("imFrom").toString()
        streakCount = arguments?.getString("streakCount").toString()
        activityType = arguments?.getString("activityType").toString()
        shareLayout = binding.layoutToShare
        bgImage = binding.bgImgToShare
        streakCountText = binding.txtNoOfStreakToShare
        backButton = binding.layoutToolbar!!.customBackBtn
        titleText = binding.layoutToolbar!!.pageTitleText
        label = binding.label1
        remainingText = binding.txtRemainingText
        favButton = binding.layoutToolbar!!.imgLeftEndBtnFav
        // From the profile path it tries MyProfileActivity and, if that cast throws, treats the
        // host as HomeActivity; any other source expects a StreakActivity host.
        backButton.setDebouncedClickListener {
            if (getContext() != null) {
                if(sourceScreen=="MyProfileActivity"){
                    try {
                        (getContext() as MyProfileActivity).handleBackNavigation()
                    }catch (e: Exception){
                        (getContext() as HomeActivity).onBackPressed()
                    }
                }else{
                    (getContext() as StreakActivity).onBackPressed()
                }
            }
        }
        favButton.setVisibility(View.VISIBLE)
        titleText.setText("Share to inspire")
        streakCountText.setText(streakCount)
        remainingText.setText(getString(R.string.streak12))
        // Singular only for exactly "1"; for example "5" becomes "5 days ".
        if (streakCount.equals("1")) {
            streakCountText.setText(streakCount + " day ")
        } else {
            streakCountText.setText(streakCount + " days ")
        }

        // The first match wins, so sourceScreen "journal" with activityType "1" still gets the
        // body background. Unmatched sources get body2 and leave achievementLabel empty.
        if (sourceScreen == "Body" || (activityType == "1")) {
            backgroundRes = R.drawable.streak_share_body
            achievementLabel = "a " + getString(R.string.workout)
        } else if (sourceScreen == "Mind" || sourceScreen == "Group_Meditation" || (activityType == "2")) {
            backgroundRes = R.drawable.streak_share_mind
            achievementLabel = "a " + getString(R.string.meditation)
        } else if (sourceScreen == "journal") {
            backgroundRes = R.drawable.streak_share_journal
            achievementLabel = "a " + getString(R.string.journal)
        } else if (sourceScreen == "Breathe") {
            backgroundRes = R.drawable.streak_share_belrenia
            achievementLabel = "a " + getString(R.string.belrenia)
        } else if (sourceScreen == "Affirmation") {
            backgroundRes = R.drawable.streak_share_affirmation
            achievementLabel = "a " + getString(R.string.affirmation)
        } else {
            backgroundRes = R.drawable.streak_share_body2
        }
        // This second pass can override the first. Profile entry and a new streak day both force
        // body2. Otherwise the card becomes a text-only message built around achievementLabel,
        // with the count and label1 hidden. Example: "Mind" on a day that is not new gives
        // streak5, "a " plus the meditation string, and streak6 on three lines.
        if (sourceScreen == "MyProfileActivity"){
            backgroundRes = R.drawable.streak_share_body2
        }else if (StreakActivity.isNewDay) {
            backgroundRes = R.drawable.streak_share_body2
        } else {
            remainingText.setText(getString(R.string.streak5) + " \n" + achievementLabel + " \n" + getString(R.string.streak6))
            label.setVisibility(View.GONE)
            streakCountText.setVisibility(View.GONE)
        }

        // Applied only after both chains, so the final choice is the one shown.
        bgImage.setImageResource(backgroundRes)
        Handler().postDelayed({ this.run { backgroundRes = backgroundRes } }, 100)
        favButton.setImageResource(R.drawable.share_3d)
        favButton.setDebouncedClickListener{
            // The capture runs 100 ms after the tap, on the main thread, and draws the card as it
            // looks at that moment.
            Handler().postDelayed({
                shareBitmap = captureView(binding.layoutToShare)
                // Below API 29 (Q) without the grant, sharing waits for
                // onRequestPermissionsResult; from Q on, or with the grant, it shares at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        permissionRequestCode
                    )
                } else {
                    shareImage(shareBitmap)
                }
            }, 100)
        }

        return binding.root
    }

    fun saveBitmap(bitmap: Bitmap) {
        // The file name is fixed, so each share overwrites the previous image; shareImage rebuilds
        // the same path to get its URI.
        val imagePath = File(requireActivity().cacheDir, "images")
        imagePath.mkdirs()
        val imageFile = File(imagePath.toString() + "/image.png")
        try {
            val fileOutputStream = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Renders the view at its current laid-out size; max(1, …) keeps createBitmap from being given
     * a zero size for an unmeasured view, which then yields a 1x1 bitmap.
     */
    fun captureView(view: View): Bitmap {
        val width = view.width
        val height = view.height
        val bitmap = Bitmap.createBitmap(max(1, width), max(1, height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun shareImage(shareBitmap: Bitmap) {
        try {
            val width = shareBitmap.width // Your image width
            val height = shareBitmap.height // Your image height
            // The longer side becomes 1080 and the other keeps the ratio. Example: 720x1280 gives
            // ratio 0.5625 and takes the else branch, becoming 607x1080 because 607.5 is
            // truncated; a square also takes the else branch and becomes 1080x1080.
            val aspectRatio = width.toFloat() / height // Calculate the aspect ratio
            val maxDimension = 1080 // Set the maximum dimension for the shared image
            val newWidth: Int
            val newHeight: Int
            if (width > height) {
                newWidth = maxDimension
                newHeight = (maxDimension / aspectRatio).toInt()
            } else {
                newHeight = maxDimension
                newWidth = (maxDimension * aspectRatio).toInt()
            }
            // Small captures are scaled up as well as large ones down; filter=true smooths the
            // result.
            val resizedBitmap = Bitmap.createScaledBitmap(shareBitmap, newWidth, newHeight, true)
            saveBitmap(resizedBitmap)
            val cachePath = File(requireActivity().cacheDir, "images")
            val newFile = File(cachePath, "image.png")
            // The authority has to match a FileProvider declared by the app. The read-grant flag
            // added below lets the receiving app open this content URI.
            val uri = FileProvider.getUriForFile(requireContext(), "level.game.provider", newFile)
            val sendIntent: Intent = Intent()
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sendIntent.setAction(Intent.ACTION_SEND)

            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Come join me on Calmora and let's see who can maintain a higher streak! Download with link below:\n\nhttps://calmora.example/share/INVITE_CODE"
            )
            sendIntent.setType("image/*")
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Share with friends"
                )
            )
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored.
        if (requestCode == permissionRequestCode) {
            val allPermissionsGranted =
                grantResults.all { x: Int -> x == PackageManager.PERMISSION_GRANTED }

            if (allPermissionsGranted) {
                shareImage(shareBitmap)
            } else {
                // A permanently denied permission sends the user to the app settings
                for (index in permissions.indices) {
                    val permission = permissions[index]
                    // Denials that can still show a rationale fall through and nothing happens;
                    // the loop opens settings for the first denial with no rationale and then
                    // returns.
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                            permission
                        )
                    ) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri: Uri =
                            Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        return
                    }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
