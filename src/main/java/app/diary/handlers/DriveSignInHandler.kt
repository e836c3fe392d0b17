/*
 * After Google sign-in, builds an authorised Drive client for the account and stores it as the
 * activity's driveManager. It then marks the permission as taken in preferences and lists Drive
 * files. The listing result goes to DriveFilesListedHandler along with a fresh, empty id list, and
 * listing failures are ignored.
 */
package app.diary.handlers

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.Joiner
import com.google.api.client.util.Preconditions
import com.google.api.services.drive.Drive
import app.alerts.DriveHelper
import app.data.model.ApiHost
import level.game.session.SharePreferenceManager
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveSignInHandler(private val activity: DiaryDriveSyncActivity) :
    Function1<GoogleSignInAccount, Unit> {
    override fun invoke(googleAccount: GoogleSignInAccount) {
        // A single drive.file scope is used; the check throws if the set were empty.
        val scope = setOf("https://www.googleapis.com/auth/drive.file").also {
            Preconditions.checkArgument(!(it == null || it.isEmpty()))
        }
        val scopes = Joiner.on(' ').join(scope).toString()
        // GoogleAccountCredential takes the scope as an "oauth2:" string followed by the
        // space-joined scopes.
        val value = if (scopes.isNotEmpty()) "oauth2: $scopes" else "oauth2: "
        val credential = GoogleAccountCredential(activity, value)

        credential.selectedAccount = googleAccount.account
        val googleDriveService = Drive.Builder(
            NetHttpTransport(),
            GsonFactory(),
            credential
        ).setRootUrl(ApiHost.url(Drive.DEFAULT_ROOT_URL)).setApplicationName("Acme Drive API Migration").build()
        activity.driveManager = DriveHelper(googleDriveService)
        // Written only after the Drive client has been built, as the string "Yes".
        SharePreferenceManager.getInstance(activity)
            .putStringValue("JournalPermissionTaken", "Yes")
        Log.i("Journal", "Drive Service Helper initialised")
        val fileIds = ArrayList<String>()
        activity.driveManager?.queryFiles()
            ?.addOnSuccessListener(DriveFilesListedHandler(activity, fileIds))
            ?.addOnFailureListener { }
    }
}
