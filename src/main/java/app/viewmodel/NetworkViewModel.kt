/*
 * Exposes a PlanRepository as useCase, which ViewModelFactory supplies when it builds this
 * ViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.PlanRepository

class NetworkViewModel(val useCase: PlanRepository) : ViewModel()
