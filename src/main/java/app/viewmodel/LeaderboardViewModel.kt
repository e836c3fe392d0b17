/*
 * Exposes leaderboard data as LiveData built on the IO dispatcher, passing this ViewModel and the
 * user id to StreakDataCoroutine.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.data.SearchRepository
import kotlinx.coroutines.Dispatchers

class LeaderboardViewModel(val repository: SearchRepository) : ViewModel() {
    /**
     * Each call returns a new LiveData whose block runs once it gains an active observer.
     */
    fun getLeaderboard(userId:String) = liveData(Dispatchers.IO) {
        StreakDataCoroutine(this@LeaderboardViewModel, userId)
    }
}
