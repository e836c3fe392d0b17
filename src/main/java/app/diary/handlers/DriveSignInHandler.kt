package app.diary.handlers

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.drive.Drive
import app.alerts.DriveHelper
import level.game.session.SharePreferenceManager
import level.game.view.activity.Diary.DiaryDriveSyncActivity

/**
 * Once Google sign-in succeeds, builds a Drive client limited to the drive.file scope, records
 * that permission was taken and starts listing files.
 */
class DriveSignInHandler(private val activity: DiaryDriveSyncActivity) :
    Function1<GoogleSignInAccount, Unit> {
    override fun invoke(googleAccount: GoogleSignInAccount) {
        val scope = setOf("https://www.googleapis.com/auth/drive.file").also {
            // The scope set must not be empty; this check runs before the scope string is built.
            `as`.c_2.g(!(it == null || it.isEmpty()))
        }
        val scopes = ti.f_2(" ").b(scope).toString()
        // Builds the "oauth2: <scopes>" string with the scopes separated by spaces.
        val value = if (scopes.isNotEmpty()) "oauth2: $scopes" else "oauth2: "
        val credential = ji.a_2(activity, value)

        // The credential acts as the signed-in account, using its name, which may be null.
        credential.c = googleAccount.account?.name
        val googleDriveService = Drive.Builder(
            oi.f_2(),
            ri.a_2(),
            credential
        ).setApplicationName("Acme Drive API Migration").build()
        activity.driveManager = DriveHelper(googleDriveService)
        // This flag is saved before any Drive request runs, so it stays set even if the file query
        // fails.
        SharePreferenceManager.getInstance(activity)
            .putStringValue("JournalPermissionTaken", "Yes")
        Log.i("Journal", "Drive Service Helper initialised")
        val fileIds = ArrayList<String>()
        activity.driveManager?.queryFiles()
            ?.addOnSuccessListener(DriveFilesListedHandler(activity, fileIds))
            ?.addOnFailureListener { }
    }
}
