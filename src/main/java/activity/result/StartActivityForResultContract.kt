package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An {@link ActivityResultContract} that starts the given Intent and wraps
 * the returned result code and data in an {@link ActivityResult}.
 */
class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(activity: ComponentActivity, input: Intent): Intent = input

    /**
     * The code and data are passed through as they are; RESULT_OK is not interpreted here.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
