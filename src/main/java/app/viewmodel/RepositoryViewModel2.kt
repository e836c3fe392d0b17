/*
 * Declares a view model that only holds a YoutubeRepository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.YoutubeRepository

class RepositoryViewModel2 constructor(
    val repository: YoutubeRepository
) : ViewModel()
