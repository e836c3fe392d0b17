package level.game

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Play store app on the Robolectric host (robolectric.properties binds these shadows): the
 * review and in-app update factories hand out the Play libraries' own fakes. The store offers no update
 * unless a test's own call sets one on [updates]; a review request always opens and completes.
 */
object PlayStore {
    private var store: FakeAppUpdateManager? = null

    /**
     * One manager per run until reset, so a test that sets an update on it and the app's factory
     * both use the same instance.
     */
    fun updates(context: Context) = store ?: Updates(context.applicationContext).also { store = it }

    /** The store's answer comes back over IPC: later, on a binder thread, not at the call. */
    private class Updates(context: Context) : FakeAppUpdateManager(context) {
        /**
         * The fake's answer is read at the call but handed over 100 ms later on another thread, so
         * the app's listeners run as they would for a real store.
         */
        override fun getAppUpdateInfo(): Task<AppUpdateInfo> = TaskCompletionSource<AppUpdateInfo>().also { answer ->
            val info = super.getAppUpdateInfo().result
            Thread { Thread.sleep(100); answer.setResult(info) }.start()
        }.task
    }

    /**
     * Called from TestHost.stop, so no update set by one test reaches the next.
     */
    fun reset() { store = null }

    @Implements(className = "com.google.android.play.core.appupdate.AppUpdateManagerFactory")
    class UpdateFactory {
        companion object {
            @JvmStatic @Implementation fun create(context: Context): AppUpdateManager = updates(context)
        }
    }

    @Implements(className = "com.google.android.play.core.review.ReviewManagerFactory")
    class ReviewFactory {
        companion object {
            /**
             * A new fake on each call; it keeps no state between requests.
             */
            @JvmStatic @Implementation fun create(context: Context): ReviewManager = FakeReviewManager(context)
        }
    }
}
