/*
 * Writes the picked date into the user-details screen in two formats.
 */
package onboarding

import app.alerts.DatePickerHelper
import level.game.view.activity.Onboarding.OnbUserDetailsActivity

class UserDetailsDateListener(
    private val activity: OnbUserDetailsActivity
) : DatePickerHelper.DateSetListener {
    override fun onDateSet(year: Int, month: Int, day: Int) {
        // month arrives zero-based, hence the +1: (2000, 0, 5) shows 2000/1/5 and stores 5/1/2000.
        activity.binding.txtDob.text = "$year/${month + 1}/$day"
        activity.selectedDate = "$day/${month + 1}/$year"
    }
}
