package app.alerts

import com.google.api.services.drive.Drive
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DriveHelper(@JvmField val drive: Drive) {
    /**
     * A single thread runs submitted Drive calls in order; it is never shut down here.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
