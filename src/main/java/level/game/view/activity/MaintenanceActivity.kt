/*
 * Shows a maintenance or offline screen. onCreate reads the imFrom and message extras, picks the
 * title and whether My Downloads is shown, observes network changes through
 * MaintenanceDataObserver, and loads a bundled HTML page into the WebView. Back handling depends
 * on the mode set in onCreate: maintenance mode just closes this screen. Otherwise the first press
 * sets backPressedOnce and shows a toast, and a press while that flag is still set stops playback
 * and exits the process.
 */
package level.game.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.base.BaseActivity
import app.base.MaintenanceConnectivityHandler
import app.base.MaintenanceResetTask
import app.binding.MaintenanceActivityBinding
import app.binding.ToolbarBinding
import level.game.R
import level.game.service.AudioPlayerService
import level.game.view.activity.myData.MyDownloadsActivity
import app.alerts.NetworkLiveData
import app.alerts.isPlayerActive
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.alerts.startActivityWithExtras

class MaintenanceActivity : BaseActivity() {
    private lateinit var maintenanceBinding : MaintenanceActivityBinding
    fun getBinding(): MaintenanceActivityBinding {
        return maintenanceBinding
    }

    private lateinit var layoutToolbarBinding : ToolbarBinding

    private val indexUrl = "file:///android_asset/index.html"
    private var sourceFrom = ""
    private var message = ""
    private var isMaintenance = false
    @JvmField var backPressedOnce = false

    override fun onBackPressed(){
        // Maintenance mode closes only this screen, with no double-press exit.
        if (isMaintenance) {
            finish()
        }
        else {
            if (backPressedOnce) {
                if (isPlayerActive(this)) {
                    stopService(Intent(this, AudioPlayerService::class.java))
                }
                // finishAffinity closes the task's activities before System.exit ends the process;
                // the return skips re-arming the flag and the toast.
                finishAffinity()
                System.exit(0)
                return
            }
            backPressedOnce = true
            val message = getString(R.string.double_tap)
            showToast(this, message)
            // Handler() binds to the current thread's looper, so MaintenanceResetTask runs on it
            // after 2000 ms.
            Handler().postDelayed(MaintenanceResetTask(this), 2000)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        maintenanceBinding = MaintenanceActivityBinding.inflate(layoutInflater)
        // The generated toolbar binding is nullable here, so !! throws if the layout lacks it.
        layoutToolbarBinding = getBinding().toolbar!!

        val view = getBinding().root
        setContentView(view)

        // toString() on a missing extra yields the text "null", so sourceFrom and message are
        // never null and only an exact "Maintenance" selects maintenance mode.
        sourceFrom = intent?.getStringExtra("imFrom").toString()
        message = intent?.getStringExtra("message").toString()

        val connectivityLiveData = NetworkLiveData(application)
        val connectivityHandler =
            MaintenanceConnectivityHandler(
                this
            )
        // The observer is tied to this activity's lifecycle, so it stops receiving connectivity
        // updates once the activity is destroyed.
        connectivityLiveData.observe(this, MaintenanceDataObserver(connectivityHandler))

        getBinding().messageText.text = message

        if(sourceFrom == "Maintenance") {
            getBinding().btnMyDownloads.visibility = View.GONE
            layoutToolbarBinding.pageTitleText.text = getString(R.string.maintenance1)
            isMaintenance = true
        }
        else {
            getBinding().btnMyDownloads.visibility = View.VISIBLE
            layoutToolbarBinding.pageTitleText.text = getString(R.string.urOffline)
            isMaintenance = false
        }


        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            onBackPressed()
        }

        getBinding().btnMyDownloads.setDebouncedClickListener { startActivityWithExtras(this, MyDownloadsActivity::class.java, MaintenanceRetryBundleAction) }

        // JavaScript, DOM storage, content and file access are switched on before the asset page
        // at indexUrl is loaded.
        getBinding().webView.settings.javaScriptEnabled = true
        getBinding().webView.settings.domStorageEnabled = true
        getBinding().webView.settings.allowContentAccess = true
        getBinding().webView.settings.allowFileAccess = true
        getBinding().webView.webViewClient = MaintenanceWebViewClient()
        getBinding().webView.loadUrl(indexUrl)

    }

}
