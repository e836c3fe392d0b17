/*
 * Glance widget whose per-instance state lives in StreakWidgetStore, the same store
 * buildStreakGlance writes to. Each render shows WidgetPreviewHolder.previewContent, which reads
 * that stored StreakData. SizeMode.Single means one layout is used for every size.
 */
package level.game.feature_widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.GlanceStateDefinition
import app.datastore.StreakWidgetStore

class StreakWidget : GlanceAppWidget() {
    override val sizeMode = SizeMode.Single
    override val stateDefinition: GlanceStateDefinition<*>
        get() = StreakWidgetStore

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(WidgetPreviewHolder.previewContent)
    }
}
