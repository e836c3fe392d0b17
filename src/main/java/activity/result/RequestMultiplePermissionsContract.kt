/*
 * Requests a set of runtime permissions and reports a map from each permission name to whether it
 * was granted. getSynchronousResult is checked first and answers without any launch when the input
 * is empty or every permission is already held. Otherwise the caller launches the intent from
 * createIntent, and parseResult reads the permission names and grant codes back from the result
 * intent.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An {@link ActivityResultContract} to request several permissions.
 *
 * The result maps each requested permission to whether it was granted
 * (<code>true</code>) or denied (<code>false</code>).
 */
class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(activity: ComponentActivity, input: Array<String>) = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(activity: ComponentActivity, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // A single permission that is not held is enough to need a launch, so the loop stops at
        // the first one and the method returns null.
        var allGranted = true
        for (p in input) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            val statuses = input.associateWith { true }
            return SynchronousResult(statuses)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled request or missing data yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // Names and grant codes are paired by position, and zip stops at the shorter list: three
        // names with two grant codes give a two-entry map.
        return permissions.filterNotNull().zip(grantState).toMap()
    }
}
