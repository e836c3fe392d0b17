/*
 * Holds the course repository that the campaign analytics extension calls through.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.CourseRepository

class CampaignTrackerViewModel(
    val repository: CourseRepository
) : ViewModel()
