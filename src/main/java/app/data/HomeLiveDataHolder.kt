/*
 * Holds MutableLiveData slots for language, trending section and alert message responses, which
 * other code can set and observe, and keeps the Application it was built with.
 */
package app.data

import android.app.Application
import androidx.lifecycle.MutableLiveData
import level.game.model.AlertMessageResponse
import level.game.model.TrendingSectionResponse2
import level.game.model.today.LanguageResponse

class HomeLiveDataHolder(val context: Application) {
    init {
        // Live data instances created at construction and never read
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Declared nullable but assigned at construction, so it is never null here; callers still need
     * safe calls.
     */
    val languageData: MutableLiveData<LanguageResponse?>? =
        MutableLiveData<LanguageResponse?>()
    val trendingSectionData =
        MutableLiveData<TrendingSectionResponse2?>()
    val alertMessageData = MutableLiveData<AlertMessageResponse?>()
}
