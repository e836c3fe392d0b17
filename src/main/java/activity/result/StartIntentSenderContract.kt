/*
 * Launches an IntentSenderRequest by putting it as an extra on an intent with a fixed action. The
 * result code and data come back unchanged as an ActivityResult.
 */
package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {

    override fun createIntent(activity: ComponentActivity, input: IntentSenderRequest) = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
