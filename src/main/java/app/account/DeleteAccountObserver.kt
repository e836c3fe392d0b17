/*
 * Reacts to the deletion request's result on the fragment. On success it records an analytics
 * click when hosted by DeleteAccountActivity, shows a confirmation toast and calls initUserSession
 * with an empty string on the host activity. On error it reports the error details and shows the
 * no-internet alert; loading and null results are ignored.
 */
package app.account

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.base.BaseActivity
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.view.activity.myData.DeleteAccountActivity

/**
 * DeleteAccountObserver - Handles the account deletion operation result.
 * Shows success message and resets the user session on success.
 */
class DeleteAccountObserver(private val fragment: AccountDeleteFragment) : Observer<Resource<Any?>?> {
    override fun onChanged(it: Resource<Any?>?) {
        when (it?.status) {
            ResourceStatus.SUCCESS -> {
                // A null context means the fragment is detached, so the whole success path,
                // including the session reset, is skipped.
                if (fragment.context != null) {
                    // Track the delete action
                    if (fragment.activity is DeleteAccountActivity) {
                        (fragment.activity as DeleteAccountActivity).trackButtonClick(
                            "Account Delete",
                            "Account Delete Reason",
                            ""
                        )
                    }
                    // The context is cast to BaseActivity right after the toast, so the host must
                    // extend BaseActivity or the cast throws.
                    showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.onb23)
                    )
                    (fragment.context as BaseActivity).initUserSession("")
                }
            }

            ResourceStatus.ERROR -> {
                // Error details are reported only when present and only while the fragment is
                // added, because the report takes the fragment itself.
                it.errorData?.let { errorDetails ->
                    if (fragment.isAdded) {
                        ActivityApi.sendFragmentErrorEmail(errorDetails, fragment)
                    }
                }
                if (fragment.isAdded) showNoInternetOnce(fragment.requireActivity())
            }

            else -> {}

        }
    }
}
