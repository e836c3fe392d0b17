/*
 * Hosts a WebView that loads a page chosen by the fragment's arguments, with an optional
 * back-button header and a loading overlay. onCreateView binds the views, picks a callback from
 * the host activity and sets up the WebView's JavaScript bridge, link routing and back-key
 * handling before the first load. The WebViewClient sorts each clicked link into one of four
 * routes: an email app, an intent handed to the host activity, an external app for other hosts, or
 * this WebView.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.data.model.ApiHost
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.alerts.EmptyBundleInitAlt
import app.alerts.ReviewBridge
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityNewTask
import app.binding.WebViewBinding
import com.skydoves.elasticviews.ElasticImageView
import java.net.URISyntaxException
import level.game.R
import level.game.view.activity.HomeActivity
import level.game.view.activity.SettingsActivity
import level.game.view.activity.payment.PaymentPageActivity

class WebViewFragment : Fragment() {
    lateinit var layoutCustomBack: RelativeLayout
    lateinit var customBackButton: ElasticImageView
    lateinit var layoutLoader: RelativeLayout
    lateinit var txtPageTitle: AppCompatTextView
    lateinit var webView: WebView
    /**
     * Keeps the raw "url" argument; ApiHost.url turns it into the first address loaded and the
     * reference host for link checks.
     */
    var url = ""
    var showToolbar = false
    var fromScreen = ""
    var urlIntentCallback: UrlIntentCallback? = null

    lateinit var binding: WebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        url = arguments?.getString("url").toString()
        fromScreen = arguments?.getString("imFrom").toString()
        showToolbar = arguments?.getBoolean("showToolbar")!!
        webView = binding.web
        layoutCustomBack = binding.header.root
        customBackButton = binding.header.customBackBtn
        txtPageTitle = binding.header.pageTitleText
        layoutLoader = binding.loader.root
        binding.loader.messageText.setText(
            resources.getStringArray(R.array.loaderRandomMessages).random()
        )
        // Stays visible until onPageFinished hides it, covering the first page load.
        layoutLoader.visibility = View.VISIBLE

        urlIntentCallback = if(requireActivity() is PaymentPageActivity || requireActivity() is SettingsActivity) {
            requireActivity() as UrlIntentCallback
        }else{
            null
        }

        if(showToolbar){
            layoutCustomBack.visibility = View.VISIBLE

            customBackButton.setDebouncedClickListener {
                // The page's own history comes first; only when it is empty does the button leave,
                // going to HomeActivity as a new task when opened from "OnBoarding".
                when {
                    webView.canGoBack() -> {
                        webView.goBack()
                    }
                    fromScreen == "OnBoarding" -> {
                        startActivityNewTask(requireContext(),HomeActivity::class.java, EmptyBundleInitAlt)
                    }
                    else -> {
                        (context as HomeActivity).onBackPressed()
                    }
                }
            }


            txtPageTitle.setText(getString(R.string.survey))

        }else{
            layoutCustomBack.visibility = View.GONE
        }

        with(webView.settings){
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // Page scripts can call ReviewBridge methods through a global object named "Android".
        webView.addJavascriptInterface(ReviewBridge(requireContext()), "Android")

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                layoutLoader.visibility = View.GONE
            }
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && url.startsWith("mailto:")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse(url)
                        )
                    )
                    return true
                } else if (url!!.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.setPackage("level.game")

                        urlIntentCallback?.let { callback ->
                            callback.onIntentRequested(intent)
                            return true
                        }
                        return false
                    } catch (e: URISyntaxException) {
                        // After a parse failure, control falls through to the host comparison
                        // below.
                        e.printStackTrace()
                    }
                }
                // Compares only hosts, so paths and schemes are ignored; with a start page on
                // a.com, a link to b.com/x opens in another app, while a.com/y stays here.
                if (Uri.parse(url).host != Uri.parse(ApiHost.url(this@WebViewFragment.url)).host) {
                    // Any failure to start the activity, such as no app for the link, is ignored,
                    // and the link still counts as handled.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    return true
                }
                view!!.loadUrl(url)
                return false
            }
        }

        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acts only on the release of the back key; returning false when there is no
                // history lets the activity handle back.
                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return true
                        }
                    }
                }
                return false
            }
        })

        webView.loadUrl(ApiHost.url(url))
        return binding.root
    }
    interface UrlIntentCallback {
        fun onIntentRequested(intent: Intent)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Frees the WebView when the fragment is destroyed.
        webView.destroy()
    }
}
