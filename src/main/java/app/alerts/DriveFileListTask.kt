/*
 * Lists files in the user's Drive space; call blocks on the request, so DriveHelper.queryFiles
 * runs it on its executor.
 */
package app.alerts

import com.google.api.services.drive.model.FileList
import java.util.concurrent.Callable

class DriveFileListTask(private val driveHelper: DriveHelper) :
    Callable<FileList> {

    override fun call(): FileList? {
        return driveHelper.drive.files().list().setSpaces("drive").execute()
    }
}
