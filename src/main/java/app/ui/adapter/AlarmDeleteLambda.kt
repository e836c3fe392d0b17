/*
 * Click action for an alarm's delete icon: adds the alarm to selectedAlarms or removes it if
 * present, then rebinds all rows so the icon image updates.
 */
package app.ui.adapter

import app.alerts.AlarmConfig

class AlarmDeleteLambda(
    private val adapter: AlarmAdapter,
    private val alarm: AlarmConfig,
) : Function0<Unit> {
    override fun invoke() {
        val selectedAlarms = adapter.selectedAlarms
        if (selectedAlarms.contains(alarm)) {
            selectedAlarms.remove(alarm)
        } else {
            selectedAlarms.add(alarm)
        }
        adapter.notifyDataSetChanged()
    }
}
