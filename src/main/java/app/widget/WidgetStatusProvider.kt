/*
 * Exposes the widget's status as a Flow of four states.
 */
package app.widget

interface WidgetStatusProvider {
    fun getStatus(): kotlinx.coroutines.flow.Flow<WidgetStatus>

    enum class WidgetStatus {
        Available,
        Unavailable,
        Losing,
        Lost
    }
}
