/*
 * Holds the LevelRepository that SendEmailForApiFailedJob calls through to send its request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.LevelRepository

class MaintenanceViewModel(val repository: LevelRepository) : ViewModel()
