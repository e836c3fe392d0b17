/*
 * ViewModel holding the given AccountRepository as a public property.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.AccountRepository

class ApiRepositoryViewModel(val repository: AccountRepository) : ViewModel()
