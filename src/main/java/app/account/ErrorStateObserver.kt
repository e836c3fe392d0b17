/*
 * Observes fragment requests and acts only on ERROR: it forwards any error details through
 * ActivityApi and, while the fragment is added, shows the no-internet alert.
 */
package app.account

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus

/**
 * ErrorStateObserver - Handles error states from the ViewModel.
 */
class ErrorStateObserver(private val fragment: AccountDeleteFragment) : Observer<Resource<Any?>?> {
    override fun onChanged(it: Resource<Any?>?) {
        when (it?.status) {
            ResourceStatus.ERROR -> {
                // Unlike the deletion observer, this report is sent without checking isAdded.
                it.errorData?.let { errorDetails ->
                    ActivityApi.sendFragmentErrorEmail(errorDetails, fragment)
                }
                if (fragment.isAdded) showNoInternetOnce(fragment.requireActivity())
            }

            else -> {}
        }
    }
}
