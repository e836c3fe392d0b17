/*
 * Opens the user-details date picker and hides the soft keyboard.
 */
package onboarding

import android.content.Context
import android.view.inputmethod.InputMethodManager
import level.game.view.activity.Onboarding.OnbUserDetailsActivity

class ShowDatePickerAction(
    private val activity: OnbUserDetailsActivity
) : () -> Unit {
    override fun invoke() {
        // The listener is attached before showing, so a picked date reaches
        // UserDetailsDateListener.
        activity.datePickerObj.listener = UserDetailsDateListener(activity)
        val picker = activity.datePickerObj.dialog
        // Months are zero-based here, so 2000, 1, 1 preselects 1 February 2000.
        picker.datePicker.init(2000, 1, 1, null)
        picker.show()
        activity.currentFocus?.let { view ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
