package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.MediaRepository

/**
 * Holds only the repository; it adds no state or behaviour of its own.
 */
class MediaViewModel(val repository: MediaRepository) : ViewModel()
