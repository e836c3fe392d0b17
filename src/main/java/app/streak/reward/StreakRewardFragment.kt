/*
 * Shows a six-slot reward wheel for a completed streak and records the prize. onCreateView reads
 * the committed streak length and streak data from shared preferences, fills the wheel with a
 * shuffled amount set for that length, and picks a random target slot. Tapping collect hides the
 * button and spins to that slot; when the wheel stops, the amount is shown in a dialog and a
 * signed claim is sent through the host StreakActivity's view model, with StreakClaimObserver
 * handling the reply. Continue then either shows the reward fragment again on the last day or
 * leaves for home.
 */
package app.streak.reward

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.binding.StreakRewardBinding
import androidx.core.content.ContextCompat as ContextColorHelper
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.viewmodel.StreakRewardSaveCoroutine
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.model.ReasonResponse
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import com.bluehomestudio.luckywheel.LuckyWheel
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget
import com.bluehomestudio.luckywheel.WheelItem
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity

class StreakRewardFragment : Fragment() {

    private lateinit var streakRewardBinding: StreakRewardBinding
    /**
     * Six amounts, one per wheel slot; cleared, refilled and shuffled on each onCreateView, so
     * slot positions change every time the view is created.
     */
    private val rewardAmounts = mutableListOf<Int>()
    private val streakXPIndexArray = listOf(7, 14, 21, 28)
    lateinit var streakXPWheel: LuckyWheel
    lateinit var btnCollectReward: MaterialCardView
    private lateinit var btnContinueWinning: MaterialCardView
    lateinit var layoutTargetDialog: FrameLayout
    lateinit var txtEarnedXP: AppCompatTextView
    /**
     * Target slot of the spin; replaced with a random 0 to 5 in onCreateView, one value for each
     * of the six wheel items.
     */
    var wheelIndex = 3

    private var streakCount = 7
    /**
     * Taken from the first stored streak entry; decides where Continue goes.
     */
    var isLastDay: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val rootView: View = inflater.inflate(R.layout.fragment_streak_reward, container, false)
        streakRewardBinding = StreakRewardBinding.bind(rootView)

        // The range is inclusive, so any of the six slots can be the target, and it is fixed
        // before the user taps.
        wheelIndex = (0..5).random()

        streakXPWheel = streakRewardBinding.streakXPWheel
        btnCollectReward = streakRewardBinding.btnCollectReward
        btnContinueWinning = streakRewardBinding.btnContinueWinning
        layoutTargetDialog = streakRewardBinding.layoutTargetDialog
        txtEarnedXP = streakRewardBinding.txtEarnedXP

        streakCount = SharePreferenceManager.getInstance(requireContext()).getIntValue("StreakCommited")

        val user = SharePreferenceManager.getInstance(requireContext()).userLogin
        if(user!=null) {
            val uuid = user[0]?.uuid
        }
        // Read once here; its date goes into the claim token sent when the wheel stops.
        val rewardPendingActivity = SharePreferenceManager.getInstance(requireContext()).getStreakRewardPendingActivity()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
        val streakData = SharePreferenceManager.getInstance(requireActivity()).getStreakData()
        // Only the first entry counts, and its isLastDay must be set because it is
        // force-unwrapped.
        if(streakData!=null){
            isLastDay = streakData[0].isLastDay!!
        }

        btnCollectReward.setDebouncedClickListener{
             // Hidden first so the button cannot start the wheel, and its claim, a second time.
             btnCollectReward.visibility = View.GONE
             spinWheelOnClick()
        }
        // On the last streak day the host is asked to show the reward fragment with true;
        // otherwise the activity finishes and the host navigates home.
        btnContinueWinning.setDebouncedClickListener{
                 if(isLastDay && context!=null ) {
                    (context as StreakActivity).showRewardFragment(true)
                }else{
                     requireActivity().finish()
                     (context as StreakActivity).navigateHome()
            }
        }

        if (context != null && isAdded) {
        }

        // the wheel's reward amounts depend on the committed streak length
        rewardAmounts.clear()
        // Example: a count of 21 gives 300, 235, 90, 105, 150 and 170; any count other than 7, 14,
        // 21 or 28, such as 10, falls back to the 7-day amounts.
        when (streakCount) {
            7 -> {
                rewardAmounts.addAll(arrayOf(100, 25, 55, 30, 85, 70))
            }

            14 -> {
                rewardAmounts.addAll(arrayOf(115, 55, 200, 95, 70, 150))
            }

            21 -> {
                rewardAmounts.addAll(arrayOf(300, 235, 90, 105, 150, 170))
            }

            28 -> {
                rewardAmounts.addAll(arrayOf(400, 280, 95, 135, 150, 190))
            }

            else -> {
                rewardAmounts.addAll(arrayOf(100, 25, 55, 30, 85, 70))
            }
        }

        // Shuffling changes which slot holds which amount, so the prize at the pre-chosen
        // wheelIndex is random among the six.
        rewardAmounts.shuffle()

        // Items alternate yellow and black, each labelled with the amount at the same position;
        // those labels are what onReachTarget later parses.
        var pieList1: MutableList<WheelItem> = java.util.ArrayList()

        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.yellow_bg_emojiSelection),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_yellow_img),
                rewardAmounts[0].toString()
            )
        )
        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.black),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_img_black),
                rewardAmounts[1].toString()
            )
        )
        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.yellow_bg_emojiSelection),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_yellow_img),
                rewardAmounts[2].toString()
            )
        )
        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.black),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_img_black),
                rewardAmounts[3].toString()
            )
        )
        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.yellow_bg_emojiSelection),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_yellow_img),
                rewardAmounts[4].toString()
            )
        )
        pieList1.add(
            WheelItem(
                ContextColorHelper.getColor(requireContext(), R.color.black),
                BitmapFactory.decodeResource(resources, R.drawable.streak_wheel_img_black),
                rewardAmounts[5].toString()
            )
        )
        streakXPWheel.addWheelItems(pieList1)

        streakXPWheel.setLuckyWheelReachTheTarget(object : OnLuckyWheelReachTheTarget {
            // Called when the spin ends; value is parsed with toInt, so it must be one of the
            // numeric labels set above.
            override fun onReachTarget(index: Int, value: String) {

                // show lucky wheel value
                toggleTargetValueDialog(isShow = true, reward = value.toInt())
                // Without a StreakActivity host there is no auth token, user id or view model, so
                // the claim is skipped.
                val host = activity as? StreakActivity ?: return
                // The claim is an HS256-signed JWT carrying the host's auth token and user id, the
                // won xp as text and the pending record's date, prefixed with "auth ".
                val token = "auth " + Jwts.builder().claim("auth_token", host.authToken).claim("user_id", host.userId)
                    .claim("xp", value).claim("can_claim_on_or_after", rewardPendingActivity?.date)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray()).compact()
                // The save runs on the IO dispatcher; its result is observed with the view
                // lifecycle, so StreakClaimObserver, which also gets the reward as an Int, stops
                // receiving once the view is destroyed.
                ApiRequestRunner.execute<Resource<ReasonResponse>>(Dispatchers.IO) { host.viewModel.StreakRewardSaveCoroutine(this, token) }
                    .observe(viewLifecycleOwner, StreakClaimObserver(this@StreakRewardFragment, value.toInt()))
            }

        })

        streakRewardBinding.root.applyInsetListener(listOf<ViewGroup>(streakRewardBinding.mainLayout))

        return streakRewardBinding.root
    }

    /**
     * Rotates to the slot chosen in onCreateView; the prize arrives only through onReachTarget.
     */
    private fun spinWheelOnClick() {
        streakXPWheel.rotateWheelTo(wheelIndex)
    }

    // a dialog for user to view how much he gained from the wheel
    private fun toggleTargetValueDialog(isShow: Boolean = false, reward: Int? = null) {
        if (isShow) {
            layoutTargetDialog.visibility = View.VISIBLE
            reward?.let { txtEarnedXP.text = it.toString() }
        } else {
            layoutTargetDialog.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
