/*
 * Drives the onboarding questions screen as it is reached from the email OTP step. Tapping an
 * answer card reveals the post-selection area, and continue stores the chosen answer. Skip stores
 * an empty list instead. Both paths must start the personalized plan. open builds the activity
 * with the loginFrom extra and passes it to TestHost.show before any view holder is looked up.
 */
package level.game.view.activity.Onboarding

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.QuestionAdapter
import level.game.SessionRule
import level.game.TestHost
import level.game.session.SharePreferenceManager
import level.game.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnbQuestionsActivityTest {
    @get:Rule val session = SessionRule()

    /** Opens the questions as the OTP step does for a user not yet onboarded. */
    private fun open() = Robolectric.buildActivity(OnbQuestionsActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
        OnbQuestionsActivity::class.java).putExtra("loginFrom", "imForEmail")).setup().get().also { TestHost.show(it) }

    /**
     * Takes the next started intent off Robolectric's queue and returns its class name. The !!
     * throws if nothing was started.
     */
    private fun nextScreen(screen: OnbQuestionsActivity) = shadowOf(screen).nextStartedActivity.component!!.className

    @Test
    fun chosenAnswerIsStoredAndThePlanOpens() {
        val screen = open()
        val b = screen.onbQuestionsBinding
        // The post-selection area starts hidden, so the later VISIBLE check shows that the card
        // tap revealed it.
        assertEquals(View.GONE, b.layoutPostSelection.visibility)
        (b.recQuestions.findViewHolderForAdapterPosition(2) as QuestionAdapter.QuestionViewHolder).card.tap()
        assertEquals(View.VISIBLE, b.layoutPostSelection.visibility)
        b.btnContinue.tap()
        // The card at adapter position 2 must correspond to "Sleep better", stored as a one-entry
        // list under onbFirstAnswer.
        assertEquals(arrayListOf("Sleep better"), SharePreferenceManager.getInstance(screen).getStringArray("onbFirstAnswer"))
        assertEquals(OnbPersonalizedPlanActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun skipStoresNoAnswerAndOpensThePlan() {
        val screen = open()
        screen.onbQuestionsBinding.btnSkip.tap()
        // Skip must leave an empty list under the same key that continue writes to.
        assertEquals(arrayListOf<String>(), SharePreferenceManager.getInstance(screen).getStringArray("onbFirstAnswer"))
        assertEquals(OnbPersonalizedPlanActivity::class.java.name, nextScreen(screen))
    }
}
