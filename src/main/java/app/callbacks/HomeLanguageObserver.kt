/*
 * Stores each emitted value in HomeActivity's static languageResponse; a value of any other type
 * throws ClassCastException.
 */
package app.callbacks

import androidx.lifecycle.Observer
import level.game.model.today.LanguageResponse
import level.game.view.activity.HomeActivity

object HomeLanguageObserver : Observer<Any> {
    override fun onChanged(t: Any) {
        HomeActivity.languageResponse = t as LanguageResponse
    }
}
