/*
 * Keeps a public ZoneRepository so extension functions such as getStreakLeaderBoardDaily can reach
 * its apiHelper.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.ZoneRepository

class StreakViewModel(val repository: ZoneRepository) : ViewModel()
