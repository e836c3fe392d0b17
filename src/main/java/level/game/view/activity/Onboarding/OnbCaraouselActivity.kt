/*
 * Inflates the carousel layout by hand, checks that each required view id is present, wraps the
 * root and four of those views in a CarouselBinding and sets that as the content view. Once the
 * layout is set, a page visit is tracked and the two arrow cards get their click actions, each
 * built with this activity. If any lookup returns null, the id being checked is turned into its
 * resource name and onCreate throws instead of showing a partial screen.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseActivity
import binding.CarouselBinding
import com.skydoves.elasticviews.ElasticCardView
import level.game.R
import onboarding.CarouselAnimationAction
import onboarding.OpenLoginOptionsAction

class OnbCaraouselActivity : BaseActivity() {

    /**
     * Assigned only on the success path of onCreate, so reading it before then, or after a missing
     * view has thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var onbCaraouselBinding: CarouselBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and attachToRoot false, so the detached root is returned and
        // must be a RelativeLayout for the cast in the binding call to succeed.
        var view : View = layoutInflater.inflate(R.layout.activity_onb_caraousel, null, false)
        // i always holds the id currently being looked up, so a failed check leaves it naming the
        // missing view; for example, if getStartedPage2 is absent, i is R.id.getStartedPage2 when
        // control reaches the throw.
        var i = R.id.getStartedPage1
        var getStartedPage1 : RelativeLayout? = view.findViewById<RelativeLayout>(R.id.getStartedPage1)
        if (getStartedPage1 != null) {
            i = R.id.getStartedPage2
            var getStartedPage2 : RelativeLayout? = view.findViewById<RelativeLayout>(R.id.getStartedPage2)
            if (getStartedPage2 != null) {
                i = R.id.imgNextArrow
                // The arrow images and the body and head texts are looked up only to confirm they
                // exist; they are not passed into the binding.
                var imgNextArrow : AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.imgNextArrow)
                if (imgNextArrow != null) {
                    i = R.id.imgNextArrow2
                    var imgNextArrow2 : AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.imgNextArrow2)
                    if (imgNextArrow2 != null) {
                        i = R.id.nextArrow
                        var nextArrow : ElasticCardView? = view.findViewById<ElasticCardView>(R.id.nextArrow)
                        if (nextArrow != null) {
                            i = R.id.nextArrow2
                            var nextArrow2 : ElasticCardView? = view.findViewById<ElasticCardView>(R.id.nextArrow2)
                            if (nextArrow2 != null) {
                                i = R.id.txtGetStartedBody
                                var txtGetStartedBody : AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.txtGetStartedBody)
                                if (txtGetStartedBody != null) {
                                    i = R.id.txtGetStartedBody2
                                    var txtGetStartedBody2 : AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.txtGetStartedBody2)
                                    if (txtGetStartedBody2 != null) {
                                        i = R.id.txtGetStartedHead
                                        var txtGetStartedHead : AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.txtGetStartedHead)
                                        if (txtGetStartedHead != null) {
                                            i = R.id.txtGetStartedHead2
                                            var txtGetStartedHead2 : AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.txtGetStartedHead2)
                                            if (txtGetStartedHead2 != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // binding receives the root plus the two pages and
                                                // the two arrow cards.
                                                onbCaraouselBinding = CarouselBinding(view as RelativeLayout, getStartedPage1, getStartedPage2, nextArrow, nextArrow2)
                                                setContentView(onbCaraouselBinding.root)
                        // Tracking runs after setContentView and passes the intro screen name with
                        // two empty strings.
                        trackPageVisit("Onboarding Get Started Intro 1", "", "")
                        val carouselAnimationAction = CarouselAnimationAction(this)
                        // Clicks on nextArrow go to a CarouselAnimationAction and clicks on
                        // nextArrow2 to an OpenLoginOptionsAction.
                        onbCaraouselBinding.nextArrow.setOnClickListener(carouselAnimationAction)
                        val openLoginAction = OpenLoginOptionsAction(this)
                        onbCaraouselBinding.nextArrow2.setOnClickListener(openLoginAction)
                                                // Returning here skips the throw below, which every
                                                // other path reaches.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        var resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

}
