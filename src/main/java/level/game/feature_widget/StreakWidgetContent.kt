/*
 * Renders a home-screen streak widget with Glance: a rounded box whose image fills the whole area,
 * with a half-transparent gray layer on top that centers the streak value above the title. Tapping
 * the box starts SplashActivity with an intent that carries a custom action and a "widget" extra.
 */
package level.game.feature_widget

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.ImageProvider
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import widget.streak.StreakData as StreakCard

import level.game.R
import level.game.view.activity.SplashActivity

@Composable
fun StreakWidgetContent(streakCard: StreakCard) {
    val context = LocalContext.current

    // The custom action and the "widget" extra travel with the launch, so the started activity can
    // read both from its intent.
    val mainActivityIntent = Intent(context, SplashActivity::class.java).apply {
        action = "fdo"
        putExtra("widget", "widget")
    }
    val mainTextStyle = TextStyle(
        color = ColorProvider(R.color.white),
        fontSize = 23.sp.value.sp,
        fontWeight = FontWeight.Bold
    )
    val subTextStyle = TextStyle(
        color = ColorProvider(R.color.white),
        fontSize = 14.sp.value.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    // The click action sits on the outer box, so a tap anywhere on the image or the texts starts
    // the activity.
    Box(
        modifier = GlanceModifier.cornerRadius(20.dp).background(Color.Gray).clickable(
            actionStartActivity(mainActivityIntent)
        )

    ) {
        val titleOverlayModifier = GlanceModifier
            .fillMaxSize()
            .padding(bottom = 20.dp)
            .background(Color.Gray.copy(alpha = 0.5f))
            .cornerRadius(20.dp)

        // Children of a Box stack in the order they are declared, so this image is drawn first and
        // the column below is laid over it. The same 20 dp rounding keeps the image's corners
        // matching the box.
        Image(
            ImageProvider(Uri.parse(streakCard.imageUrl)),
            contentDescription = "img",
            modifier = GlanceModifier.fillMaxSize().cornerRadius(20.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = titleOverlayModifier
        ) {


            // This spacer and the one after the texts split the leftover height equally, which
            // centers the two texts vertically.
            Spacer(modifier = GlanceModifier.defaultWeight())

            Text(
                modifier = GlanceModifier.fillMaxWidth(),
                text = streakCard.streak,
                style = mainTextStyle
            )
            // The horizontal padding keeps a long title away from the widget's side edges, and
            // subTextStyle centers it.
            Text(
                text = streakCard.title,
                style = subTextStyle,
                modifier = GlanceModifier.fillMaxWidth().padding(
                    horizontal = 20.dp
                )
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
        }

    }
}
