package level.game.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.base.WebViewGroupMeditationExtras
import app.base.WebViewGroupUserExtras
import app.binding.WebViewActivityBinding
import app.data.model.ApiHost
import level.game.R
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

/**
 * Shows one web page ("url" extra) under a toolbar titled with the "title" extra: blogs, FAQ,
 * alerts' pages. Back goes back in the page history first. The page host follows ApiHost, so the
 * backend stand-in serves it when it is set.
 */
class WebViewActivity : BaseActivity() {
    lateinit var binding: WebViewActivityBinding
    // Read from shared links by the dynamic-link helpers.
    var referralSenderId = ""
    var pendingText = ""
    var pendingLabel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras become empty strings rather than null.
        val url = intent.getStringExtra("url").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        trackPageVisit("Web View", title, url)
        binding.skipCard.visibility = View.GONE
        binding.toolbar.pageTitleText.text = title
        binding.toolbar.customBackBtn.setDebouncedClickListener { onBackPressed() }
        // The loader covers the page until the first onPageFinished. Later navigations only hide
        // it again and never show it.
        binding.loaderBinding.root.visibility = View.VISIBLE
        // A random loader message is picked on each open.
        binding.loaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loaderBinding.root.visibility = View.GONE
            }
        }
        // ApiHost.url maps the given address before loading, so the host follows ApiHost.
        binding.webView.loadUrl(ApiHost.url(url))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first walks the page's own history. The screen closes only once there is nothing
        // left to go back to.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** Opens the screen a shared link names by its section id (see SettingsActivity). */
        fun routeToScreen(sectionId: String, activity: Activity) = SettingsActivity.openSettingsSection(sectionId, activity)

        /** A group meditation link: the waiting room when signed in, else the login options. */
        fun openWaitingRoomOrLogin(activity: WebViewActivity) {
            // The "islogin" flag decides the route.
            if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                // The waiting room starts as a new task with the group meditation extras taken
                // from this activity.
                startActivityNewTask(activity, MeditationWaitingRoomActivity::class.java, WebViewGroupMeditationExtras(activity))
            } else {
                // Without a login, the same group details travel with the user to the login
                // options.
                startActivityWithExtras(activity, OnbLoginOptionsActivity::class.java, WebViewGroupUserExtras(activity))
            }
        }
    }
}
