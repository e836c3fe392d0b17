package app.billing

import app.data.model.ApiService
import app.data.model.Resource
import app.widget.WidgetService
import level.game.feature_widget.data.WidgetData
import level.game.model.CommonResponseBool

/**
 * Backs WidgetService: the streak widget data comes from StreakApi, the favourite check and toggle
 * from ApiService. Failures come back as error Resources, except from checkWidgetStatus, which
 * throws.
 */
class CommonRepository(
    private val apiService: ApiService,
    private val baseApiService: StreakApi,
    private val responseHandler: ErrorResults
) : WidgetService {

    override suspend fun fetchWidgetData(userId: String): Resource<WidgetData> = try {
        responseHandler.success(baseApiService.getStreakWidgetData(userId))
    } catch (e: Exception) {
        // Any exception becomes an error Resource, so callers check the Resource instead of
        // catching.
        responseHandler.fromException(e)
    }

    /**
     * No catch here: network and HTTP errors reach the caller as exceptions.
     */
    override suspend fun checkWidgetStatus(userId: String): CommonResponseBool =
        apiService.checkFavorite(userId)

    override suspend fun updateWidgetStatus(userId: String): Resource<CommonResponseBool> = try {
        responseHandler.success(apiService.addFavorite(userId))
    } catch (e: Exception) {
        responseHandler.fromException(e)
    }
}
