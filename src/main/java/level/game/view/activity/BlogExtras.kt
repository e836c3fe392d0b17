/*
 * Fills a launch Bundle with the blog page address and the given title.
 */
package level.game.view.activity

import android.os.Bundle

class BlogExtras(private val title: String): Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("url", "https://app.example/blogs?source=mobileapp")
        extras.putString("title", title)
    }
}
