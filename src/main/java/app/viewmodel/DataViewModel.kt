/*
 * Declares a ViewModel whose DataRepository argument is not kept as a property.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.DataRepository

class DataViewModel(repository: DataRepository) : ViewModel()
