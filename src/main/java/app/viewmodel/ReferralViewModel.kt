/*
 * Only carries the user repository that getReferralImage uses for its request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.UserRepository

class ReferralViewModel(
    val repository: UserRepository
) : ViewModel() {}
