/*
 * Gives alert message coroutines access to the bookmark repository's API service.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.BookmarkRepository

class AlertMessageViewModel(
    val repository: BookmarkRepository
) : ViewModel()
