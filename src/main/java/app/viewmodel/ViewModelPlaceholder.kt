package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.PlaceholderRepository

/**
 * Holds the placeholder repository the factory hands it; it adds no calls of its own.
 */
class ViewModelPlaceholder(val apiHelper: PlaceholderRepository) : ViewModel()
