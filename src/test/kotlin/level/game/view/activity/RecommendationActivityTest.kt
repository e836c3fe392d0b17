package level.game.view.activity

import android.content.Intent
import android.view.View
import level.game.model.RecommendationResponseItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After an activity, the backend's recommendations are listed, a row per kind. */
@RunWith(RobolectricTestRunner::class)
class RecommendationActivityTest {
    @get:Rule val backend = SignedInBackend()

    @Test
    fun listsRecommendationsOfTheFinishedKind() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecommendationActivity::class.java)
            .putExtra("activityType", "2").putExtra("activityId", "1").putExtra("imFrom", "Mind")
        val screen = Robolectric.buildActivity(RecommendationActivity::class.java, intent).setup().get()
        idleUntil { screen.recommendations.isNotEmpty() }
        // One row per kind, each with the backend's best three picks.
        assertEquals(6, screen.adapter.itemCount)
        assertEquals(3, screen.recommendations.first { it.activity_type == 2 }.data.size)
        // A kind with no picks, bound to a holder that a filled row had, shows and opens nothing.
        val holder = screen.adapter.onCreateViewHolder(screen.layoutRecyclerviewBinding.recyclerView, 1)
        screen.adapter.onBindViewHolder(holder, 1)
        screen.adapter.listItems[2] = RecommendationResponseItem("Sleep", 5, ArrayList())
        screen.adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        assertEquals(View.INVISIBLE, holder.itemView.visibility)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
