/*
 * Shows an onboarding research card whose three texts depend on the goal passed in the "goalType"
 * intent extra. onCreate inflates the layout and checks that each required child view exists. It
 * then builds a GoalResearchBinding from some of those views, fills the texts for the goal, sets
 * the progress bar and attaches the continue and back actions. If any required view is missing, it
 * throws before setContentView, naming the first missing view.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.skydoves.progressview.ProgressView
import level.game.R
import app.alerts.setDebouncedClickListener
import onboarding.GoalResearchFinishAction
import onboarding.GoalResearchSetMoodAction
import app.base.BaseActivity
import app.binding.GoalResearchBinding

class OnbGoalResearchActivity : BaseActivity() {


    lateinit var onbGoalResearchBinding: GoalResearchBinding

    /**
     * Stays empty when no goalType extra arrives. An empty or unrecognised value matches no branch
     * of the when in onCreate, so the texts keep their layout values.
     */
    var goalType = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        val view = layoutInflater.inflate(R.layout.activity_onb_goal_research, null, false)

        // crdLadyCard, layoutBackAndCross and progressCard must exist even though they are not
        // passed into the binding. Removing any of them from the layout makes onCreate throw.
        // missingId always holds the id being checked, so the final exception names the first
        // absent view.
        var missingId = R.id.crdLadyCard
        val crdLadyCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)

        if (crdLadyCard != null) {

            missingId = R.id.imgBackArrow
            val imgBackArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

            if (imgBackArrow != null) {

                missingId = R.id.item_progressbar
                val item_progressbar = ViewBindings.findChildViewById<ProgressView>(view, missingId)

                if (item_progressbar != null) {

                    missingId = R.id.layoutBackAndCross
                    val layoutBackAndCross = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)

                    if (layoutBackAndCross != null) {

                        missingId = R.id.progressCard
                        val progressCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)

                        if (progressCard != null) {

                            missingId = R.id.txtMainCard
                            val txtMainCard = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                            if (txtMainCard != null) {

                                missingId = R.id.txtSubCardBody
                                val txtSubCardBody = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                if (txtSubCardBody != null) {

                                    missingId = R.id.txtSubCardHead
                                    val txtSubCardHead = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                    if (txtSubCardHead != null) {

                                        missingId = R.id.txtTapToContinue
                                        val txtTapToContinue = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                        if (txtTapToContinue != null) {

                                            // The inflated root must be a RelativeLayout for this
                                            // cast to succeed.
                                            onbGoalResearchBinding = GoalResearchBinding(
                                                view as RelativeLayout,
                                                imgBackArrow,
                                                item_progressbar,
                                                txtMainCard,
                                                txtSubCardBody,
                                                txtSubCardHead,
                                                txtTapToContinue
                                            )

                                            setContentView(onbGoalResearchBinding.root)

                                            // This null check keeps goalType at "" when the extra
                                            // is missing. Calling toString on a null String? would
                                            // otherwise store the text "null".
                                            if (intent.getStringExtra("goalType")!= null)
                                                goalType = intent?.getStringExtra("goalType").toString()

                                            // Each recognised goal selects three string resources,
                                            // one for the main text, one for the sub-card head and
                                            // one for the sub-card body. For example, "Habits"
                                            // sets onbGoalResearch4, 5 and 6 in that order. Any
                                            // other value changes none of the texts.
                                            when(goalType){
                                                "Relax"->{
                                                    onbGoalResearchBinding.txtMainCard.text = getString(R.string.onbGoalResearch7)
                                                    onbGoalResearchBinding.txtSubCardHead.text = getString(R.string.onbGoalResearch8)
                                                    onbGoalResearchBinding.txtSubCardBody.text = getString(R.string.onbGoalResearch9)
                                                }
                                                "Habits"->{
                                                    onbGoalResearchBinding.txtMainCard.text = getString(R.string.onbGoalResearch4)
                                                    onbGoalResearchBinding.txtSubCardHead.text = getString(R.string.onbGoalResearch5)
                                                    onbGoalResearchBinding.txtSubCardBody.text = getString(R.string.onbGoalResearch6)
                                                }
                                                "Clarity"->{
                                                    onbGoalResearchBinding.txtMainCard.text = getString(R.string.onbGoalResearch10)
                                                    onbGoalResearchBinding.txtSubCardHead.text = getString(R.string.onbGoalResearch11)
                                                    onbGoalResearchBinding.txtSubCardBody.text = getString(R.string.onbGoalResearch12)
                                                }
                                                "Focus"->{
                                                    onbGoalResearchBinding.txtMainCard.text = getString(R.string.onbGoalResearch1)
                                                    onbGoalResearchBinding.txtSubCardHead.text = getString(R.string.onbGoalResearch2)
                                                    onbGoalResearchBinding.txtSubCardBody.text = getString(R.string.onbGoalResearch3)
                                                }
                                            }

                                            // The progress value is fixed for this screen and does
                                            // not vary with the goal.
                                            onbGoalResearchBinding.progressBar.progress = 29f

                                            // Both actions receive this activity: tapping the
                                            // continue text runs GoalResearchSetMoodAction, and
                                            // the back arrow runs GoalResearchFinishAction.
                                            setDebouncedClickListener(onbGoalResearchBinding.txtTapToContinue, GoalResearchSetMoodAction(this))
                                            setDebouncedClickListener(onbGoalResearchBinding.imgBackArrow, GoalResearchFinishAction(this))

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

        // Only reached after a lookup returned null. getResourceName converts the stored id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))

    }

}
