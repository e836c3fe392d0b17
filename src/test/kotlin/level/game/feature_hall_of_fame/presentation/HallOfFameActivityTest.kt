package level.game.feature_hall_of_fame.presentation

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import okhttp3.OkHttpClient
import okhttp3.Request
import level.game.SessionRule
import level.game.signIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Today banner's Hall of Fame: the badge group of each user's streak, titled with its range. */
@RunWith(RobolectricTestRunner::class)
class HallOfFameActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val session = SessionRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(title: String) {
        ActivityScenario.launch<HallOfFameActivity>(Intent(app, HallOfFameActivity::class.java))
        compose.waitUntil(10_000) { compose.onAllNodesWithText(title, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aNewUserSeesTheOthersOnTheirStreaks() {
        signIn(app, "new@example.com")
        open("Rising Star")
        compose.onNodeWithText("Rising Star  (7-29)").assertExists()
    }

    @Test
    fun aOneDayStreakIsListedUnderItsBadge() {
        val user = signIn(app, "fame@example.com")
        // Today's activity gives the user a one-day streak.
        OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://core-v5.service.example/app/") + "v1/activity/completed")
            .header("authorization", "auth " + Jwts.builder().claim("auth_token", user.jwt_token).claim("user_id", user.uuid)
                .claim("activity_id", "1").claim("xp", "10").signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact())
            .build()).execute().close()
        open("Starter")
        compose.onNodeWithText("Starter  (1-6)").assertExists()
    }
}
