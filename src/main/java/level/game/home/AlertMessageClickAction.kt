/*
 * Opens the target of the first alert in the response and does nothing when the response is empty.
 */
package level.game.home

import app.alerts.openAlertTarget
import level.game.model.AlertMessageResponse

class AlertMessageClickAction(
    private val response: AlertMessageResponse,
    private val host: TodayTabFragment
) : () -> Unit {
    override fun invoke() {
        if (response.size > 0) {
            host.requireContext().openAlertTarget(response[0])
        }
    }
}
