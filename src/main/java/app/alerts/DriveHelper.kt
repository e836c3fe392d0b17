package app.alerts

import android.util.Pair
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DriveHelper(@JvmField val drive: Drive) {
    /**
     * A single thread runs submitted Drive calls in order; it is never shut down here.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Lists the files of the user's Drive space. */
    fun queryFiles(): Task<FileList> = Tasks.call(executor, DriveFileListTask(this))

    /** Reads a text file: (name, content). */
    @Suppress("UNCHECKED_CAST")
    fun readTextFile(fileId: String): Task<Pair<String, String>> =
        Tasks.call(executor, ReadDriveFileTask(this, fileId)) as Task<Pair<String, String>>

    /** Creates an empty text file and gives its id. */
    @Suppress("UNCHECKED_CAST")
    fun createFile(): Task<String> = Tasks.call(executor, CreateDriveFileTask(this)) as Task<String>
}
