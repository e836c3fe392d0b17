/*
 * Robolectric tests of the Hall of Fame screen that make real HTTP calls with OkHttp. Helpers sign
 * users in and give them a one-day streak through signed API calls. Each test then launches
 * HallOfFameActivity and waits up to ten seconds for expected text to appear. One test drives
 * HallOfFameViewModel directly with a fake API that returns an empty list. The others check that a
 * shared link resolves to the activity, that streak groups carry the right titles, and that
 * applause from a profile reaches the server.
 */
package level.game.feature_hall_of_fame.presentation

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.AuthTokenFactory
import app.data.model.ApiHost
import app.data.model.Resource
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlin.math.abs
import level.game.feature_hall_of_fame.data.GaveAppreciateData
import level.game.feature_hall_of_fame.data.HallOfFameUsers
import level.game.feature_hall_of_fame.data.UserAppreciateData
import level.game.feature_hall_of_fame.data.UserProfileData
import level.game.model.onboarding.User
import okhttp3.OkHttpClient
import okhttp3.Request
import level.game.SessionRule
import level.game.openSharedLink
import level.game.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralnolio.api.HallOfFameApi

/** The Today banner's (or a shared link's) Hall of Fame: the badge group of each user's streak, titled with its range; a user's profile takes applause. */
@RunWith(RobolectricTestRunner::class)
class HallOfFameActivityTest {
    /**
     * The rule starts no activity of its own; the activities that ActivityScenario launches supply
     * the Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Sends a GET request, since the builder is given no body, and runs it synchronously. Extra
     * pairs become additional JWT claims after auth_token and user_id; for example "activity_id"
     * to "1" adds activity_id = 1. The response is closed once its body has been read as a string.
     */
    private fun call(path: String, user: User, vararg claims: Pair<String, String>) = OkHttpClient().newCall(Request.Builder()
        .url(ApiHost.url("https://core-v5.service.example/app/") + path).header("authorization", "auth " + Jwts.builder()
            .claim("auth_token", user.jwt_token).claim("user_id", user.uuid).apply { claims.forEach { claim(it.first, it.second) } }
            .signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact()).build()).execute().use { it.body!!.string() }

    /** Today's activity gives the user a one-day streak. */
    private fun streaker(email: String, name: String? = null) = signIn(app, email).also { user ->
        name?.let { call("v2/add/onboarding/data", user, "name" to it) }
        // Completing activity "1" for 10 XP today gives the user a one-day streak.
        call("v1/activity/completed", user, "activity_id" to "1", "xp" to "10")
    }

    /**
     * Matches substrings, and throws a timeout if no node matches within 10 seconds.
     */
    private fun shown(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun open(title: String) {
        ActivityScenario.launch<HallOfFameActivity>(Intent(app, HallOfFameActivity::class.java))
        shown(title)
    }

    /** The server's answer when no one is on a streak; the other calls fail. */
    private val emptyHallOfFame = object : HallOfFameApi {
        override suspend fun getUserProfile(userId: String) = Resource.error<UserProfileData>("", null)
        override suspend fun sendAppreciate(userId: String) = Resource.error<GaveAppreciateData>("", null)
        override suspend fun getHallOfFameUsers(userId: String) = Resource.success(emptyList<HallOfFameUsers>())
        override suspend fun getUserAppreciateData(userId: String) = Resource.error<UserAppreciateData>("", null)
    }

    @Test
    fun anEmptyHallOfFameOrAListReopenedBeforeAnyLoadShowsNoOne() {
        signIn(app, "new@example.com")
        val model = HallOfFameViewModel(emptyHallOfFame, AuthTokenFactory(app))
        // The list is requested before the main data has loaded, the order a restored list screen
        // would use.
        model.onEvents(HallOfFameEvent.LoadListData(1 to 6)) // the list screen, restored before the main screen has loaded
        model.onEvents(HallOfFameEvent.LoadData(app))
        // Runs the work posted to the main looper so the state is final before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // A list requested before any load must end up empty under its key, not missing.
        assertEquals(emptyList<Any>(), model.state.value.currentDetailedList[1 to 6])
        assertFalse(model.state.value.isLoading)
    }

    @Test
    fun aSharedHallOfFameLinkOpensIt() {
        signIn(app, "new@example.com")
        val next = openSharedLink(app, "https://app-share.example/api/share.php?openPage=HallOfFame")
        // Only the target class of the resolved intent is checked; nothing is launched.
        assertEquals(HallOfFameActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aNewUserSeesTheOthersOnTheirStreaks() {
        signIn(app, "new@example.com")
        open("Rising Star")
        // Titles are the badge name, two spaces, then the streak range in brackets.
        compose.onNodeWithText("Rising Star  (7-29)").assertExists()
    }

    @Test
    fun aOneDayStreakIsListedUnderItsBadge() {
        streaker("fame@example.com")
        open("Starter")
        // A one-day streak falls in the 1-6 range.
        compose.onNodeWithText("Starter  (1-6)").assertExists()
    }

    @Test
    fun viewAllOpensAUsersProfileWhichTakesApplause() {
        // Three others with the same streak: four in one group, so it offers "View All".
        val ravi = streaker("ravi@example.com", "Ravi")
        streaker("asha@example.com", "Asha")
        streaker("kiran@example.com", "Kiran")
        val fame = streaker("fame@example.com")
        // "View All" appears only after all four streakers have loaded.
        open("View All")
        compose.onNodeWithContentDescription("show_more").performClick()
        shown("Ravi")
        // Ravi's picture is the one above his name.
        val name = compose.onNodeWithText("Ravi").fetchSemanticsNode().boundsInRoot
        val pictures = compose.onAllNodesWithContentDescription("User Image")
        pictures[pictures.fetchSemanticsNodes().withIndex().minBy { abs(it.value.boundsInRoot.center.x - name.center.x) }.index].performClick()
        shown("Appreciate Ravi's profile")
        // The applause control is the clickable node whose content description is empty.
        compose.onNode(hasContentDescription("") and hasClickAction()).performClick()
        // Polls the server until the profile data fetched with fame's token reports one applause
        // for the first named streaker.
        compose.waitUntil(10_000) { call("v1/profile/get/streak/applause", fame, "given_to" to ravi.uuid.toString()).contains("\"applause\":1") }
    }
}
