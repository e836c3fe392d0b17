/*
 * Application class that lazily builds the app-wide SingletonComponentImpl, returns it through
 * generatedComponent, and gives WorkManager a configuration that uses the injected
 * MapWorkerFactory. onCreate initializes that component before super.onCreate. It then posts work
 * to the main dispatcher that either shows a rooted-device toast or sets up CleverTap, an FCM
 * token request and two notification channels. The companion holds process-wide state:
 * activeCount, a Context and the CleverTap instance. onAppBackgrounded decrements activeCount.
 * When it reaches zero, it closes the open AppStartTracker interval and stores total engagement
 * time through SharePreferenceManager, as HH:MM:SS text and as whole seconds.
 */
package level.game.utils

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.base.RootCheck
import app.work.MapWorkerFactory
import androidx.work.Configuration
import app.alerts.SingletonComponentImpl
import app.alerts.showToast
import app.notifications.ConsoleLoggerListener
import app.tracking.AppStartTracker
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.InvalidProtocolBufferException
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import level.game.R
import level.game.session.SharePreferenceManager

@HiltAndroidApp
class LevelAppApplication : Application(), Configuration.Provider, GeneratedComponentManager<Any> {

    // The application-wide graph (app/alerts/SingletonComponentImpl) that the Hilt-style screens
    // and workers are built from; it injects workerFactory.
    private val singletonComponent by lazy { SingletonComponentImpl(ApplicationContextModule(this)) }

    /**
     * Returns the same lazily built component on every call; the first access, from initialize in
     * onCreate, creates it.
     */
    override fun generatedComponent(): Any = singletonComponent

    /**
     * A custom implementation of Configuration.Provider that provides
     * a WorkManager Configuration to use your implementation of the
     * {@link androidx.hilt.work.HiltWorkerFactory}.
     */
    // Injects all `@HiltWorker`s
    @Inject
    lateinit var workerFactory: MapWorkerFactory
    /**
     * WorkManager reads this when it initializes. workerFactory is lateinit, so this getter must
     * run only after injection, or it throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    companion object {

        // onAppBackgrounded decrements this and saves only when it lands on exactly 0; starting
        // from 0 it would go to -1 and save nothing.
        var activeCount = 0
        lateinit var context: Context
        // onCreate assigns this only in the non-rooted branch; until then, reading it throws
        // UninitializedPropertyAccessException.
        lateinit var cleverTapDefaultInstance: CleverTapAPI
        @JvmStatic
        fun isAppInForeground(): Boolean {
            // getMyMemoryState fills the passed-in info for this process. Both foreground and
            // visible importance count, so a visible but unfocused activity still returns true.
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
        }
    }

    override fun onCreate() {
        // The component is initialized with this application before super.onCreate runs.
        singletonComponent.initialize(this)
        super.onCreate()

        val sharedPrefs = getSharedPreferences("app_data", MODE_PRIVATE)
        // Launch a coroutine on the main dispatcher
        GlobalScope.launch(Dispatchers.Main) {
            // Dispatchers.Main posts this block instead of running it inline, so CleverTap and the
            // channels are not set up yet when onCreate returns.
            val context: Context = this@LevelAppApplication
            // Rooted devices only get a notice; everything else is set up otherwise
            if (RootCheck.isRooted()) {
                showToast(context, "This app does not support rooted devices.")
            } else {
                // The !! throws NullPointerException inside the coroutine if CleverTap returns no
                // default instance.
                cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context.applicationContext)!!
                // Uses the same channel ID as createNotificationChannel, which runs later in this
                // branch. Android keeps one channel per ID, so the later call updates this channel
                // instead of adding a second one.
                CleverTapAPI.createNotificationChannel(
                    context.applicationContext,
                    context.resources.getString(R.string.channel_id),
                    context.resources.getString(R.string.channel_name),
                    context.resources.getString(R.string.channel_name),
                    NotificationManager.IMPORTANCE_MAX,
                    true
                )
                CleverTapAPI.setNotificationHandler(ConsoleLoggerListener())
                FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { })
                createNotificationChannel()
                createServiceNotificationChannel()
            }

        }

    }

    /**
     * Registers a channel with a fixed ID and default importance. Calling this on each launch
     * updates the existing channel instead of duplicating it.
     */
    private fun createServiceNotificationChannel() {
        val channel = NotificationChannel(
            "CHANNEL_ID",
            "Contact Tracing Service",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = this.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }
    /**
     * Builds the high-importance channel from the channel_id and channel_name resources, matching
     * the ID passed to CleverTap in onCreate.
     */
    private fun createNotificationChannel() {

        val name: CharSequence = getString(R.string.channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(getString(R.string.channel_id), name, importance)
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)

    }

    fun onAppBackgrounded() {
        activeCount--
        if (activeCount == 0) {
            // Any exception in the save path is caught and dropped, so a failure skips the
            // remaining saves without crashing.
            try {

                // Closes the current interval by adding the time since startTime to the running
                // total. Because tracking is then switched off, a second call without a restart
                // adds nothing.
                if (AppStartTracker.isTracking) {
                    val stopTime = System.currentTimeMillis()
                    AppStartTracker.totalTime += (stopTime - AppStartTracker.startTime)
                    AppStartTracker.isTracking = false
                }

                // ✅ Convert total time to readable format (HH:MM:SS)
                val totalSeconds = AppStartTracker.totalTime / 1000
                // totalTime is in milliseconds. For example, 3,725,000 ms gives totalSeconds 3725,
                // hours 1, minutes 125 / 60 = 2 and seconds 5, formatted as 01:02:05.
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                // %02d pads to at least two digits but does not cap hours, so 100 hours prints as
                // 100:00:00.
                val totalTimeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                // ✅ Save Total Time (String format)
                try {
                    // The singleton is created on demand if absent. An
                    // InvalidProtocolBufferException from its constructor is swallowed and leaves
                    // instance null, so the !! below throws and the outer catch absorbs it.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance =
                            SharePreferenceManager(this)
                    }
                } catch (e: InvalidProtocolBufferException) {
                }
                SharePreferenceManager.instance!!
                    .putStringValue("engagement_Last_time", totalTimeString)

                // ✅ Save Total Time (Long format, for calculations)
                try {
                    // Repeats the same on-demand check, so the seconds save has the same guard as
                    // the text save.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance =
                            SharePreferenceManager(this)
                    }
                } catch (e: InvalidProtocolBufferException) {
                }
                // Stores totalSeconds, whole seconds with leftover milliseconds dropped, under
                // engagement_time.
                SharePreferenceManager.instance!!
                    .putLongValue(totalSeconds, "engagement_time")



            } catch (e: Exception) {
            }
        }
    }
}
