/*
 * Zero-argument callback that calls toggleRepeatDay(5) on its owner fragment.
 */
package reminder.alarm.ui

import kotlin.jvm.internal.Lambda

class StateSetter5(val owner: ReminderAlarmDetailsFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        owner.toggleRepeatDay(5)
    }
}
