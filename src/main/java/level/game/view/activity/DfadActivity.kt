/*
 * Shows one of two states, maintenance or offline, chosen by the "imFrom" extra. onCreate sets the
 * toolbar title and the My Downloads button's visibility, and shows the "message" extra. It loads
 * a bundled HTML page into a WebView that keeps link navigation inside itself. In the offline
 * state a network LiveData closes the screen once connectivity returns. Back in the maintenance
 * state just closes the screen. In the offline state back needs two presses within two seconds,
 * and the second stops the audio service and ends the process.
 */
package level.game.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerts.NetworkLiveData
import app.alerts.isAudioServiceRunning
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.MaintenanceActivityBinding
import app.binding.ToolbarBinding
import level.game.R
import level.game.service.AudioPlayerService
import level.game.view.activity.myData.MyDownloadsActivity

class DfadActivity : BaseActivity() {
    // State for toolbar
    private var isMaintenance: Boolean = false
    /**
     * Armed by the first offline back press and cleared 2000 ms later by a posted task.
     */
    private var backPressedOnce = false
    private val indexUrl = "file:///android_asset/index.html"

    // View binding
    lateinit var maintenanceBinding: MaintenanceActivityBinding
    private lateinit var layoutToolbarBinding: ToolbarBinding
    companion object {
        const val STATE_DEFAULT = 0
    }
    private var imFrom = ""
    private var  message = ""

    /**
     * Back in the offline state counts presses. A press at 0 s arms the flag and a press at 1.5 s
     * exits. A press at 2.5 s arrives after the reset, so it only shows the toast again.
     */
    override fun onBackPressed() {
        if (isMaintenance){
            finish()  // Close this screen when back is pressed
        }else{
            if (backPressedOnce) {
                if (isAudioServiceRunning(this)) {
                    val stopIntent = Intent(this, AudioPlayerService::class.java)
                    stopService(stopIntent)  // Stop the service
                }
                // finishAffinity closes this task's activities, then System.exit ends the process.
                finishAffinity()
                System.exit(0)
            } else {
                backPressedOnce = true
                showToast(this, getString(R.string.double_tap))
                // The no-argument Handler posts to the current thread's looper, so the reset runs
                // on the main thread.
                Handler().postDelayed({
                    backPressedOnce = false
                }, 2000)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maintenanceBinding = MaintenanceActivityBinding.inflate(layoutInflater)
        var layoutToolbar = maintenanceBinding.toolbar
        layoutToolbarBinding = layoutToolbar
        setContentView(maintenanceBinding.root)
        // A missing extra becomes the text "null" through toString, which never equals
        // "Maintenance" and so gives the offline state.
        imFrom = intent?.getStringExtra("imFrom").toString()
        message = intent.getStringExtra("message").orEmpty()
        // Observe network connectivity changes
        val networkLiveData = NetworkLiveData(application)
        // LiveData delivers values only once the activity is started, so isMaintenance from
        // onCreate is already set. The screen closes on connect only when it is not in the
        // maintenance state.
        networkLiveData.observe(this) { isConnected ->
            if (isConnected == true && !isMaintenance) {
                finish()
            }
        }
        maintenanceBinding.messageText.text = message

        if (imFrom == "Maintenance"){
            maintenanceBinding.btnMyDownloads.visibility = View.GONE
            val pageTitle = getString(R.string.maintenance1)
            layoutToolbarBinding.pageTitleText.text = pageTitle
            isMaintenance = true
        }else{
            maintenanceBinding.btnMyDownloads.visibility = View.VISIBLE
            val pageTitle = getString(R.string.urOffline)
            layoutToolbarBinding.pageTitleText.text = pageTitle
            isMaintenance = false
        }
        // The toolbar back button goes through onBackPressed, so the offline state needs a double
        // tap here too.
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
          onBackPressed()
        }
        // Handle "My Downloads" click
        maintenanceBinding.btnMyDownloads.setDebouncedClickListener {
            // Navigate to My Downloads screen
            startActivityWithExtras(
                this,
                MyDownloadsActivity::class.java
            ) { }
        }

        // Configure WebView
        maintenanceBinding.webView.settings.javaScriptEnabled = true
        maintenanceBinding.webView.settings.domStorageEnabled = true
        maintenanceBinding.webView.settings.allowContentAccess = true
        maintenanceBinding.webView.settings.allowFileAccess = true
        maintenanceBinding.webView.webViewClient = DfadWebViewClient()
        maintenanceBinding.webView.loadUrl(indexUrl)
    }

    // Helper Classes
    class DfadWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Loads every requested URL into the same WebView and returns true, so links never leave
         * this screen for another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { view?.loadUrl(it) }
            return true
        }
    }
}
