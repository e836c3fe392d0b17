/*
 * Holds an ExamRepository so callers can reach it through the repository property.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.ExamRepository

class RepositoryViewModel(repository: ExamRepository) : ViewModel() {
    val repository: ExamRepository = repository
}
