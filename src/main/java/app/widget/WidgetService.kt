/*
 * Suspend contract for per-user widget data. Fetching data and updating status return Resource
 * wrappers, while checking status returns the raw boolean response.
 */
package app.widget

import app.data.model.Resource
import level.game.feature_widget.data.WidgetData
import level.game.model.CommonResponseBool

interface WidgetService {
    suspend fun fetchWidgetData(userId: String): Resource<WidgetData>
    suspend fun checkWidgetStatus(userId: String): CommonResponseBool
    suspend fun updateWidgetStatus(userId: String): Resource<CommonResponseBool>
}
