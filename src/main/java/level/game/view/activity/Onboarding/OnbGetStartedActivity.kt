/*
 * Builds the onboarding get-started screen. It inflates the layout, looks up each required child
 * view by id and wraps them in a GetStartedBinding, then wires the button, insets, server check,
 * analytics and entry animations. When the "imFrom" extra equals "onbUserDetails", it hides the
 * get-started layout, swaps the background and starts a repeating Timer. Each timer tick is posted
 * through the shared handler to advanceRunnable, so that work runs on the handler's thread and not
 * on the timer thread. The lookups run in a fixed order, and the first view that is absent makes
 * onCreate throw before anything is shown.
 */
package level.game.view.activity.Onboarding

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.R
import onboarding.OpenCarouselAction
import app.base.BaseActivity
import app.binding.GetStartedBinding
import app.callbacks.ActivityApi
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.slideAndFadeOut
import app.tasks.AdvanceTask
import java.util.Timer
import java.util.TimerTask

class OnbGetStartedActivity : BaseActivity() {

    /**
     * Set to 1 only in the user-details branch of onCreate; every other entry leaves it at 0.
     */
    var isUserDetailsFlow = 0

    lateinit var onbGetStartedBinding: GetStartedBinding

    /**
     * The timer is replaced, not rescheduled, because a cancelled java.util.Timer rejects new
     * tasks. onCreate cancels this first instance before creating the one it schedules on.
     */
    var timer: Timer = Timer()

    val INITIAL_DELAY = 1000L
    val REPEAT_PERIOD = 1000L
    val cloudAnimDelay = 1000L
    val fadeDuration = 500L
    val bannerDelay = 1000L
    val textDelay = 1000L

    var sourceFrom = ""

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity. Runnables
     * posted from the Timer's background thread therefore run on that thread.
     */
    val handler = Handler()
    val advanceRunnable = AdvanceTask(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_onb_get_started, null, false)

        // missingId is updated before every lookup, so when any check fails, the throw at the end
        // names that view. For example, a layout without imgCloudLeft passes the first two checks
        // and the exception reports imgCloudLeft.
        var missingId = R.id.btnGetStarted
        val btnGetStarted = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)

        if (btnGetStarted != null) {

            missingId = R.id.imgBigTriangle
            val imgBigTriangle = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

            if (imgBigTriangle != null) {

                missingId = R.id.imgCloudLeft
                val imgCloudLeft = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

                if (imgCloudLeft != null) {

                    missingId = R.id.imgCloudRight
                    val imgCloudRight = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

                    if (imgCloudRight != null) {

                        missingId = R.id.imgMediumTriangle
                        val imgMediumTriangle = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

                        if (imgMediumTriangle != null) {

                            missingId = R.id.imgSmallTriangle
                            val imgSmallTriangle = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

                            if (imgSmallTriangle != null) {

                                missingId = R.id.layoutGetStarted
                                val layoutGetStarted = ViewBindings.findChildViewById<LinearLayout>(view, missingId)

                                if (layoutGetStarted != null) {

                                    missingId = R.id.txtGetStartedHeading
                                    val txtGetStartedHeading = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                    if (txtGetStartedHeading != null) {

                                        // The inflated root must be a RelativeLayout, or this cast
                                        // throws ClassCastException.
                                        onbGetStartedBinding = GetStartedBinding(
                                            view as RelativeLayout,
                                            btnGetStarted,
                                            imgBigTriangle,
                                            imgCloudLeft,
                                            imgCloudRight,
                                            imgMediumTriangle,
                                            imgSmallTriangle,
                                            layoutGetStarted,
                                            view,
                                            txtGetStartedHeading
                                        )

                                        setContentView(onbGetStartedBinding.root)

                                        // Only layoutGetStarted is passed as the group for the
                                        // inset listener, alongside the root.
                                        applyInsetListener(
                                            onbGetStartedBinding.root,
                                            arrayListOf<ViewGroup>(onbGetStartedBinding.layoutGetStarted)
                                        )

                                        ActivityApi.checkServerStatus(this@OnbGetStartedActivity)

                                        setDebouncedClickListener(onbGetStartedBinding.btnGetStarted, OpenCarouselAction(this))

                                        // When the extra is absent, toString on the null result
                                        // gives the text "null", so sourceFrom is never null. That
                                        // text fails the comparison below and is also what
                                        // trackPageVisit receives.
                                        sourceFrom = intent?.getStringExtra("imFrom").toString()

                                        if (sourceFrom == "onbUserDetails"){

                                            onbGetStartedBinding.layoutGetStarted.visibility = View.GONE
                                            onbGetStartedBinding.background.setBackgroundResource(R.drawable.onboarding_common_bg)

                                            isUserDetailsFlow = 1

                                            // INITIAL_DELAY and REPEAT_PERIOD are both 1000 ms.
                                            // The first post therefore happens about one second
                                            // after onCreate, then once per second while the timer
                                            // runs.
                                            timer.cancel() // Reset timer
                                            timer = Timer()
                                            timer.schedule(object : TimerTask() {
                                                override fun run() {
                                                    handler.post(advanceRunnable)
                                                }
                                            }, INITIAL_DELAY, REPEAT_PERIOD)

                                        }

                                        // The visit is logged for both entry paths, with
                                        // sourceFrom passed as the source.
                                        trackPageVisit("Onboarding Get Started", sourceFrom, "")

                                        val cloudDelay = cloudAnimDelay
                                        // The three triangles receive identical arguments, so they
                                        // animate together. An exception from any call skips the
                                        // remaining calls, but onCreate still continues to the
                                        // heading fade.
                                        try {
                                            slideAndFadeOut(onbGetStartedBinding.imgSmallTriangle, 1700f, cloudDelay)
                                            slideAndFadeOut(onbGetStartedBinding.imgMediumTriangle, 1700f, cloudDelay)
                                            slideAndFadeOut(onbGetStartedBinding.imgBigTriangle, 1700f, cloudDelay)
                                        } catch (e: Exception) {
                                        }

                                        // The heading's alpha jumps to 0 and rises to 1 over
                                        // fadeDuration, 500 ms.
                                        fadeIn(onbGetStartedBinding.txtGetStartedHeading)

                                        lifecycleScope.launch(Dispatchers.Main) {

                                            delay(textDelay)

                                        }

                                        return
                                    }
                                }


                            }
                        }
                    }
                }

            }

        }

        // Reached only when one of the lookups returned null. getResourceName turns the integer id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))

    }

    /**
     * The animator starts from alpha 0, so the view turns fully transparent at once before fading
     * in over fadeDuration. The animator is not stored, so nothing here can cancel it.
     */
    fun fadeIn(view: View)
    {
        val fadeIn: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = fadeDuration
            startDelay = 0L
        }
        fadeIn.start()
    }

    fun fadeOut(view: View)
    {
        val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = fadeDuration
            startDelay = 0L
        }
        fadeOut.start()
    }

    companion object
    {

        private val defaultSelection = 0

    }

}
