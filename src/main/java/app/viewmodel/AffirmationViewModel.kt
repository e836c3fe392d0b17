/*
 * Holds the repository through which AffirmationFilteredCoroutine reaches the API service.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.AlertRepository

class AffirmationViewModel(
    val repository: AlertRepository
) : ViewModel() {

}
