/*
 * Covers the two modes of the mood-or-goal screen, chosen by the imFrom extra. Opened from the
 * research screen with "ResearchSays", it records a mood. Built with no extra, it records a goal.
 * Each grid tap writes a string id to preferences, and the mood path then continues to language
 * selection.
 */
package level.game.view.activity.Onboarding

import android.view.View
import level.game.R
import level.game.SessionRule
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
class OnbSetMoodOrGoalActivityTest {
    @get:Rule val session = SessionRule()

    @Test
    fun researchLeadsToTheMoodWhichIsStoredBeforeTheLanguages() {
        val research = Robolectric.buildActivity(OnbGoalResearchActivity::class.java).setup().get()
        research.onbGoalResearchBinding.txtTapToContinue.tap()
        val moodIntent = shadowOf(research).nextStartedActivity
        assertEquals("ResearchSays", moodIntent.getStringExtra("imFrom"))
        // The intent started by the research screen is reused as-is to build the mood screen, so
        // its extras arrive unchanged.
        val mood = Robolectric.buildActivity(OnbSetMoodOrGoalActivity::class.java, moodIntent).setup().get()
        mood.onbSetMoodOrGoalBinding.layoutGridElement01.tap()
        assertEquals(View.VISIBLE, mood.onbSetMoodOrGoalBinding.layoutPostSelection.visibility)
        // Grid element 01 must store mood id "2", as a String under moodId.
        assertEquals("2", SharePreferenceManager.getInstance(mood).getStringValue("moodId"))
        mood.onbSetMoodOrGoalBinding.btnContinue.tap()
        assertEquals(OnbLanguageSelectionActivity::class.java.name, shadowOf(mood).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheResearchExtraAGoalIsChosen() {
        val goal = Robolectric.buildActivity(OnbSetMoodOrGoalActivity::class.java).setup().get()
        goal.onbSetMoodOrGoalBinding.layoutGridElement10.tap()
        // Grid element 10 must store goal "3" under the Goal key and set the body to the third
        // goal message.
        assertEquals("3", SharePreferenceManager.getInstance(goal).getStringValue("Goal"))
        assertEquals(goal.getString(R.string.onbGoalMsg3), goal.onbSetMoodOrGoalBinding.txtBody.text.toString())
    }
}
