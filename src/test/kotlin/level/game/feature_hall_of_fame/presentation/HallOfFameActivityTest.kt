package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.data.model.ApiHost
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import okhttp3.OkHttpClient
import okhttp3.Request
import level.game.signIn
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Today banner's Hall of Fame: the badge group of each user's streak, titled with its range. */
@RunWith(RobolectricTestRunner::class)
class HallOfFameActivityTest {
    private val compose = createAndroidComposeRule<HallOfFameActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(level.game.SessionRule()).around(object : org.junit.rules.ExternalResource() {
        override fun before() {
            val user = signIn(ApplicationProvider.getApplicationContext(), "fame@example.com")
            // Today's activity gives the user a one-day streak.
            OkHttpClient().newCall(Request.Builder().url(ApiHost.url("https://core-v5.service.example/app/") + "v1/activity/completed")
                .header("authorization", "auth " + Jwts.builder().claim("auth_token", user.jwt_token).claim("user_id", user.uuid)
                    .claim("activity_id", "1").claim("xp", "10").signWith(SignatureAlgorithm.HS256, "k".repeat(32).toByteArray()).compact())
                .build()).execute().close()
        }
    }).around(compose)

    @Test
    fun aOneDayStreakIsListedUnderItsBadge() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Starter", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Starter  (1-6)").assertExists()
    }
}
