/*
 * Restores cached API responses for languages, alerts and trending sections from shared
 * preferences into the LiveData held by HomeLiveDataHolder. Each loader reads a JSON string by
 * key, parses it with Gson into its response type and hands it over with postValue, so it can run
 * off the main thread. Trending data is posted to the holder but not exposed here.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.data.HomeLiveDataHolder
import com.google.gson.Gson
import level.game.model.AlertMessageResponse
import level.game.model.TrendingSectionResponse2
import level.game.model.today.LanguageResponse
import level.game.session.SharePreferenceManager

class CachedDataViewModel(application: Application) : AndroidViewModel(application) {
    val repository = HomeLiveDataHolder(application)
    
    /**
     * The !! makes construction throw if the holder's languageData is null, so the holder must
     * create it before this view model is built.
     */
    val languageLiveData: LiveData<LanguageResponse?> = repository.languageData!!
    val alertLiveData: LiveData<AlertMessageResponse?> = repository.alertMessageData
    
    // Each loader restores the last API response cached as JSON in shared preferences.
    fun loadCachedLanguage() {
        val json = SharePreferenceManager.getInstance(repository.context).getStringValue("languageApiData")
        // If the stored value comes back null, Gson returns null and a null response is posted,
        // which the nullable LiveData type permits.
        val response = Gson().fromJson(json, LanguageResponse::class.java)
        repository.languageData?.postValue(response)
    }
    
    fun loadCachedAlerts() {
        val json = SharePreferenceManager.getInstance(repository.context).getStringValue("alertMsgApiData")
        val response = Gson().fromJson(json, AlertMessageResponse::class.java)
        repository.alertMessageData.postValue(response)
    }
    
    fun loadCachedTrendingSections() {
        val json = SharePreferenceManager.getInstance(repository.context).getStringValue("trendingSectionApiData")
        val response = Gson().fromJson(json, TrendingSectionResponse2::class.java)
        repository.trendingSectionData.postValue(response)
    }
}
