/*
 * Asks the launcher, through Glance, to pin a new widget for StreakWidgetReceiver. The request
 * passes no preview and no preview state. The given PendingIntent is the success callback, which
 * is sent once the widget has been pinned.
 */
package level.game.feature_widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import androidx.glance.appwidget.GlanceAppWidgetManager
import level.game.R
import level.game.feature_widget.data.StreakWidgetReceiver

suspend fun addWidget(context: Context, intent: PendingIntent) {
    val widgetExtras = Bundle()
    val previewLayout = RemoteViews(context.packageName, R.layout.streak_widget_preview)
    widgetExtras.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, previewLayout)

    val appWidgetManager = GlanceAppWidgetManager(context)
    appWidgetManager.requestPinGlanceAppWidget(
        StreakWidgetReceiver::class.java,
        null,
        null,
        intent
    )
}
