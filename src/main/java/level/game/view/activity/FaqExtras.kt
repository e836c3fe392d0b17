/*
 * Fills a launch Bundle with the FAQ page address and the given title.
 */
package level.game.view.activity

import android.os.Bundle

class FaqExtras(private val title: String): Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("url", "https://app.example/faq?source=mobileapp")
        extras.putString("title", title)
    }
}
