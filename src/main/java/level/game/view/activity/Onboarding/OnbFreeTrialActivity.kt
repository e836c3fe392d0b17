/*
 * Shows the free-trial screen by inflating its layout, checking seven required views and wrapping
 * the root plus three of them in a LottieCardBinding. The back arrow and the done button then get
 * click actions through setDebouncedClickListener, and the award animation is shown and started.
 * The activity is also the ActivityCallbacks passed to playLottieWithEndCallback, and its
 * navigateToTarget replays that animation. If a required view is missing, onCreate throws an
 * exception naming that view's id.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.alerts.playLottieWithEndCallback
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.LottieCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.skydoves.progressview.ProgressView
import level.game.R
import onboarding.FreeTrialFinishAction
import onboarding.NotificationAndLoginRouter
import app.navigation.ActivityCallbacks

class OnbFreeTrialActivity : BaseActivity(), ActivityCallbacks {

    /**
     * Set only when every lookup in onCreate succeeds; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onbFreeTrialBinding: LottieCardBinding

    /**
     * Replays the award animation through the binding, so it must run only after onCreate has
     * assigned the binding.
     */
    override fun navigateToTarget() {
        onbFreeTrialBinding.lottieAwardScreen.playAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var view : View = layoutInflater.inflate(R.layout.activity_onb_free_trial, null, false)
        // i tracks the id being checked so the exception can name it; for example, if progressCard
        // is missing, i is R.id.progressCard when control falls through to the throw.
        var i = R.id.btnDone
        var btnDone : MaterialCardView? = view.findViewById<MaterialCardView>(R.id.btnDone)
        if (btnDone != null) {
            i = R.id.imgBackArrow
            var imgBackArrow : AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.imgBackArrow)
            if (imgBackArrow != null) {
                // The progress bar, the back-and-cross container, the progress card and its text
                // are only checked for presence and are not kept.
                i = R.id.item_progressbar
                var item_progressbar : ProgressView? = view.findViewById<ProgressView>(R.id.item_progressbar)
                if (item_progressbar != null) {
                    i = R.id.layoutBackAndCross
                    var layoutBackAndCross : RelativeLayout? = view.findViewById<RelativeLayout>(R.id.layoutBackAndCross)
                    if (layoutBackAndCross != null) {
                        i = R.id.lottieAwardScreen
                        var lottieAwardScreen : LottieAnimationView? = view.findViewById<LottieAnimationView>(R.id.lottieAwardScreen)
                        if (lottieAwardScreen != null) {
                            i = R.id.progressCard
                            var progressCard : MaterialCardView? = view.findViewById<MaterialCardView>(R.id.progressCard)
                            if (progressCard != null) {
                                i = R.id.txtProgress
                                var txtProgress : AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.txtProgress)
                                if (txtProgress != null) {
                                    // The binding holds the root, the done button, the back arrow
                                    // and the Lottie view, which are the only views used
                                    // afterwards.
                                    onbFreeTrialBinding = LottieCardBinding(view as RelativeLayout, btnDone, imgBackArrow, lottieAwardScreen, )
                                    setContentView(onbFreeTrialBinding.root)
                                    var freeTrialFinishAction = FreeTrialFinishAction(this)
                                    // Each action object holds this activity; the back arrow uses
                                    // FreeTrialFinishAction and the done button uses
                                    // NotificationAndLoginRouter.
                                    onbFreeTrialBinding.imgBackArrow.setDebouncedClickListener(freeTrialFinishAction)

                                    var notificationAndLoginRouter = NotificationAndLoginRouter(this)
                                    onbFreeTrialBinding.btnDone.setDebouncedClickListener(notificationAndLoginRouter)
                                    // This activity is registered as the callback target before
                                    // the view is made visible and playback starts.
                                    onbFreeTrialBinding.lottieAwardScreen.playLottieWithEndCallback(this)
                                    onbFreeTrialBinding.lottieAwardScreen.setVisibility(View.VISIBLE)
                                    onbFreeTrialBinding.lottieAwardScreen.playAnimation()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        var resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the animation started there is paused on the first resume
        // as well as on every later one.
        onbFreeTrialBinding.lottieAwardScreen.pauseAnimation()
    }

    companion object{
        const val INITIAL_VALUE = 0
    }
}
