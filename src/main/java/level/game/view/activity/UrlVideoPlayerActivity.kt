/*
 * Picks player or browser from the URL path alone. The query is cut off and the lowercase path is
 * matched against five video endings. Video plays in an ExoPlayer bound to the PlayerView, which
 * is paused in onPause and released in onDestroy. Anything else loads in a WebView through
 * ApiHost.url, and back steps through its history before leaving.
 */
package level.game.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.ToolbarBinding
import app.data.model.ApiHost
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import level.game.R

/**
 * Plays the video at the "url" extra (guide videos) full screen; a URL that is not a video file
 * (terms pages) is shown in a web view instead. The "title" extra titles the toolbar.
 */
class UrlVideoPlayerActivity : BaseActivity() {
    /**
     * Null when the URL is shown in the web view.
     */
    private var player: ExoPlayer? = null
    /**
     * Always set, even for video, because onBackPressed reads it. With no history, canGoBack is
     * false.
     */
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_url_video_player)
        val url = intent.getStringExtra("url").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        val toolbar = ToolbarBinding.bind(findViewById(R.id.layoutToolbar))
        toolbar.pageTitleText.text = title
        toolbar.customBackBtn.setDebouncedClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        val path = url.substringBefore('?').lowercase()
        if (listOf(".mp4", ".m3u8", ".webm", ".mkv", ".mov").any { path.endsWith(it) }) {
            val playerView = findViewById<PlayerView>(R.id.playerView)
            playerView.visibility = View.VISIBLE
            player = ExoPlayer.Builder(this).build().also {
                playerView.player = it
                it.setMediaItem(MediaItem.fromUri(url))
                it.prepare()
                // Playback starts by itself once preparation finishes.
                it.playWhenReady = true
            }
        } else {
            webView.visibility = View.VISIBLE
            webView.settings.javaScriptEnabled = true
            // A plain WebViewClient keeps followed links inside this web view.
            webView.webViewClient = WebViewClient()
            // Only web pages go through ApiHost.url; video URLs are played exactly as given.
            webView.loadUrl(ApiHost.url(url))
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        player?.release()
        // Cleared after release, so later calls through player?. do nothing.
        player = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
