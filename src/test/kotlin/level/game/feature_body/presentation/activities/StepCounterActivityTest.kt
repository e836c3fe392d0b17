/*
 * The first test grants location and activity recognition and writes one step-count point to the
 * Google Fit history client, spanning from today's local midnight to now. It then opens the step
 * counter. Since no target is stored, the counter asks for one, then shows the steps against it
 * and stores it in preferences. The weekly screen is then launched from the intent that the
 * counter started. The second test grants nothing, and the counter asks for the permission.
 */
package level.game.feature_body.presentation.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import level.game.SessionRule
import level.game.session.SharePreferenceManager
import level.game.signIn
import level.game.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The body tab's step counter: today's steps from Google Fit against the target the user sets; without the permissions it asks. */
@RunWith(RobolectricTestRunner::class)
class StepCounterActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val session = SessionRule()

    /**
     * The clock stays on auto-advance here. waitFor only idles the main looper between checks,
     * which lets the Fit and backend answers arrive.
     */
    private fun shown(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun open() = ActivityScenario.launch<StepCounterActivity>(Intent(app, StepCounterActivity::class.java))

    @Test
    @Config(qualifiers = "h1600dp") // the weekly list is laid out whole
    fun showsTodaysStepsAgainstTheTarget() {
        signIn(app, "user@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        // A raw TYPE_STEP_COUNT_DELTA source, and one point of 4321 steps on it. Midnight is taken
        // in the system zone, so the interval lies inside today: at 10:00 it spans the last ten
        // hours.
        val steps = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build()
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val walk = DataPoint.builder(steps).setField(Field.FIELD_STEPS, 4321)
            .setTimeInterval(midnight, System.currentTimeMillis(), TimeUnit.MILLISECONDS).build()
        // The account is built for read access to step deltas. The data goes in before open() so
        // that the counter's first read can find it.
        val options = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        Fitness.getHistoryClient(app, GoogleSignIn.getAccountForExtension(app, options)).insertData(DataSet.builder(steps).add(walk).build())
        open()
        // No target is stored yet: the target sheet asks for one, stores it and the steps are read against it.
        shown("Save")
        // hasSetTextAction matches the sheet's text field, and onNode expects exactly one such
        // field.
        compose.onNode(hasSetTextAction()).performTextInput("5000")
        compose.onNodeWithText("Save").performClick()
        // 4321 comes from the point inserted above and 5000 from the target just typed.
        shown("4321 out of 5000 steps")
        assertEquals(5000, SharePreferenceManager.getInstance(app).getIntValue("stepsTarget"))
        // The last 7 days open with the week's steps read from Fit.
        compose.onNodeWithText("See your last 7 days").performClick()
        // Robolectric only records the intent started by the tap, so the weekly screen is launched
        // from that intent here.
        ActivityScenario.launch<StepWeeklyDetailsActvity>(shadowOf(app).nextStartedActivity)
        // Only today has steps in Fit, so 4321 is the count expected on the weekly list.
        shown("4321 steps")
    }

    @Test
    fun withoutThePermissionsItAsksForThem() {
        // Only signed in: no location or activity-recognition permission is granted.
        signIn(app, "user@example.com")
        open()
        shown("Physical activity permission")
    }
}
