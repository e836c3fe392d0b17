/*
 * Commits the user to a streak of the selected number of days when invoked as a callback. It first
 * logs a tracking event through StreakActivity. It then packs the stored login's token, the day
 * count, today's slash-formatted date and the user id into an HS256-signed JWT. Finally it runs
 * SaveCommitmentCoroutine on the IO dispatcher and hands the resulting LiveData to
 * StreakCommitObserver.
 */
package streak2

import app.network.ApiRequestRunner
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import app.viewmodel.SaveCommitmentCoroutine
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity
import app.alerts.nowPlusFiveMinutes
import app.alerts.toSlashDate
import app.alerts.todayDateString
import kotlinx.coroutines.Dispatchers

internal class StreakCommitAction( private val fragment: StreakICommitFragment ) : Function0<Unit> {

    override fun invoke() {

        (fragment.context as StreakActivity).trackActivity(
            "Streak",
            "Streak Commit",
            "",
            "Commit",
            fragment.selectedDays,
            "",
            "",
            "",
            "",
            "",
            ""
        )

        try {
            val futureDate = nowPlusFiveMinutes()
            val formattedString = toSlashDate(todayDateString())

            // Reads the first stored login entry, whose jwt_token becomes the auth_token claim.
            val user = SharePreferenceManager.getInstance(fragment.requireContext()).getUserLogin()!!
            val claims = Jwts.builder()
                .claim("auth_token", user[0].jwt_token)
                .claim("commitment_for", fragment.selectedDays)
                .claim("start_date", formattedString)
                .claim("user_id", fragment.userUuid)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_SECRET_PLACEHOLDER".toByteArray()
                )
            // The "auth " prefix plus the compact token form the value SaveCommitmentCoroutine
            // receives.
            val jwtToken = "auth " + claims.compact()
            val call =  fragment.viewModel.let {
                ApiRequestRunner.execute(Dispatchers.IO) { SaveCommitmentCoroutine(it, jwtToken)(this) }
            }
            // Observing with the activity as owner ties delivery to the activity's lifecycle
            // rather than the fragment's, which is why the observer rechecks the fragment's
            // context.
            call.observe(fragment.requireActivity(), StreakCommitObserver(fragment))
        } catch (e: Exception) {
        }
    }

}
