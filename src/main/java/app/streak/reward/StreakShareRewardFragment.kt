/*
 * Builds the streak screen in onCreateView from its fragment arguments and stored preferences,
 * then wires each button to an action object that receives this fragment and works through its
 * public fields and methods. The recommendation request runs in the background, and
 * RecommendationStateObserver gets what it emits. showRandomRecommendation fills the
 * recommendation card from a response. shareBitmapImage writes a given bitmap to the cache and
 * opens the share chooser.
 */
package app.streak.reward

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.alerts.loadImageIfAttached
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.binding.FragmentStreakShareRewardBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.RecommendationListJob
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.RecommendationResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity

/**
 * Shown by StreakActivity after an activity: the streak card to share, the week's completed days on
 * a calendar, one recommended next activity, then the pending reward (if any) or home.
 */
class StreakShareRewardFragment : Fragment() {
    lateinit var binding: FragmentStreakShareRewardBinding
    lateinit var layoutCalendarView: View
    /**
     * One Calendar for each stored day that is marked completed and whose date parses; days that
     * fail to parse are left out.
     */
    val completedDayCalendars = ArrayList<Calendar>()
    var isRewardPending = false
    var activityType = ""
    var activityId = ""
    var xpPoints = ""
    var isFirstActivity = false
    @JvmField
    var shareBitmap: Bitmap? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStreakShareRewardBinding.inflate(inflater, container, false)
        layoutCalendarView = binding.layoutCalendarView
        // toString on a missing argument gives the text "null", not an empty string, so
        // activityType, activityId and xpPoints hold "null" when their key is absent.
        activityType = arguments?.getString("activityType").toString()
        activityId = arguments?.getString("activityId").toString()
        xpPoints = arguments?.getString("xpPoints").toString()
        // This is false both when there are no arguments and when the key is missing, since
        // getBoolean defaults to false.
        isFirstActivity = arguments?.getBoolean("isFirstActivity") ?: false

        val prefs = SharePreferenceManager.getInstance(requireContext())
        val streakDays = prefs.getIntValue("StreakDays")
        binding.bgImgToShare.setImageResource(R.drawable.streak_share_body2)
        // Only exactly one day is singular: 1 gives "1 day", while 0 or 5 give "0 days" and "5
        // days".
        binding.txtNoOfStreakToShare.text = if (streakDays == 1) "$streakDays day" else "$streakDays days"
        // A first activity gets streak7 and streak12 on one line; any other activity gets streak5
        // and streak6 split over two lines.
        binding.txtRemainingText.text = if (isFirstActivity) "${getString(R.string.streak7)} ${getString(R.string.streak12)}"
            else "${getString(R.string.streak5)} \n${getString(R.string.streak6)}"
        binding.txtXpEarned.text = "+$xpPoints XP"

        // Completed days come as yyyy/MM/dd, as the leaderboard reads them
        val df = SimpleDateFormat("yyyy/MM/dd")
        // Stored data that is null adds nothing. Only entries with activity_completed set are
        // parsed.
        prefs.getStreakData()?.filter { it.activity_completed }?.forEach { day ->
            try {
                // A parse failure or a null result throws here, and the catch skips just that day.
                completedDayCalendars.add(Calendar.getInstance().apply { time = df.parse(day.date)!! })
            } catch (_: Exception) {
            }
        }

        binding.btnCalendar.setDebouncedClickListener(ShowCalendarAction(this))
        binding.txtNoOfStreakToShare.setDebouncedClickListener(ShowCalendarAlternate(this))
        binding.btnCloseCalendar.setDebouncedClickListener(HideOverlayAction(this))
        binding.btnShare.setDebouncedClickListener(DelayedRefreshAction(this))
        binding.btnContinue.setDebouncedClickListener(RewardPendingCheck(this))
        binding.btnHome.setDebouncedClickListener(OpenHomeAction(this))
        loadRecommendation()
        return binding.root
    }

    private fun loadRecommendation() {
        // Without a StreakActivity host there is no auth token or user id to sign, so no request
        // is made and the card keeps its layout defaults.
        val host = activity as? StreakActivity ?: return
        try {
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[HomeViewModel::class.java]
            // The signed header carries the host's auth token and user id along with this screen's
            // activity type and its activity id, which is sent as activity_category.
            val jwtToken = "auth " + Jwts.builder()
                .claim("auth_token", host.authToken)
                .claim("user_id", host.userId)
                .claim("activity_type", activityType)
                .claim("activity_category", activityId)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray())
                .compact()
            val observer = RecommendationStateObserver(this)
            // The block starts on IO once the view's lifecycle has an active observer. Observing
            // with viewLifecycleOwner stops delivery when the view is destroyed.
            liveData(Dispatchers.IO) { RecommendationListJob(viewModel, jwtToken)(this) }
                .observe(viewLifecycleOwner) { observer(it) }
        } catch (_: Exception) {
        }
    }

    /** Shows one recommended activity picked at random; tapping it opens the activity. */
    fun showRandomRecommendation(response: RecommendationResponse) {
        // Flattens every group's data into one list before picking. An empty result returns early
        // and leaves the card untouched.
        val item = response.flatMap { it.data }.randomOrNull() ?: return
        binding.txtRecommendationTitle.text = item.name
        loadImageIfAttached(binding.imgRecommendation, item.thumbnail_sm_url, R.drawable.no_user_default_profile)
        // recommendationLayout is nullable in the binding, and the !! throws if it is absent.
        binding.recommendationLayout!!.setDebouncedClickListener {
            openActivityForItem(requireContext(), item, DEFAULT_VALUE, "Streak")
        }
    }

    /** Shares the captured streak card as a PNG through the app's FileProvider. */
    fun shareBitmapImage(bitmap: Bitmap) {
        try {
            val imagePath = File(requireActivity().cacheDir, "images")
            imagePath.mkdirs()
            // The file name is fixed, so each share overwrites the image from the one before.
            val imageFile = File(imagePath, "image.png")
            FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = FileProvider.getUriForFile(requireContext(), "level.game.provider", imageFile)
            val sendIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setType("image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(sendIntent, "Share with friends"))
        } catch (_: Exception) {
        }
    }
}
