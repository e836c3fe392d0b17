/*
 * Chooses a guide video URL from the home activity's openMenu value (1 to 5) and opens
 * UrlVideoPlayerActivity with it wrapped in UrlTitleExtras. It then replays the home layout
 * animation.
 */
package app.base

import app.alerts.startActivityWithExtras
import kotlin.jvm.internal.Ref
import level.game.view.activity.HomeActivity
import level.game.view.activity.UrlVideoPlayerActivity

class HomeGuideVideoLauncher(private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        // Guide video for the currently open menu; no video for other menus
        var videoUrl: String = ""
        when(activity.openMenu){
           1-> videoUrl = "https://v3.cdn.media.example/guide/Untitled%20(3).mp4"

        2->  videoUrl =
            "https://v3.cdn.media.example/guide/Untitled%20(2).mp4"

        3->  videoUrl =
            "https://v3.cdn.media.example/guide/Untitled%20(1).mp4"

        4->  videoUrl =  "https://v3.cdn.media.example/guide/Untitled%20(4).mp4"

        5->  videoUrl =  "https://v3.cdn.media.example/guide/Untitled%20(5).mp4"
        }
        // An empty string means openMenu matched none of 1 to 5. For example, openMenu 0 skips the
        // player, but animateLayoutIn below still runs.
        if(videoUrl != "")
            startActivityWithExtras(activity, UrlVideoPlayerActivity::class.java,
                UrlTitleExtras(Ref.ObjectRef<String>().also { it.element = videoUrl }))

        HomeActivity.animateLayoutIn(activity)
    }
}
