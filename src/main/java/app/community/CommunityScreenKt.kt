/*
 * Builds a static community screen in Compose. A full-screen dark column holds a header image and,
 * below it, a gradient panel. On that panel a rounded card is stacked over a tall background
 * image. The card shows an intro sentence and then four benefit rows, each drawn by BenefitRow
 * from a drawable id and a string resource. No state is held; everything is read from resources
 * when the screen is composed.
 */
package app.community

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import level.game.R

@Composable
fun CommunityScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF282234)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ContentScale.Inside only shrinks the drawable to fit the full-width, 250dp-high bounds
        // and keeps its aspect ratio. A smaller drawable is shown at its own size, centred.
        Image(
            painter = painterResource(R.drawable.chat_header),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().height(250.dp),
            contentScale = ContentScale.Inside
        )
        // This Box has no size of its own, so it takes the size of its largest child, the 600dp
        // background image. The gradient holds the first colour over the top 45% of that height,
        // then blends into the second colour by the bottom.
        Box(
            modifier = Modifier.background(
                brush = Brush.verticalGradient(
                    0.45F to Color(0xFF2D3E48),
                    1.0F to Color(0xFF51B7B3)
                )
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Declared first, so it is drawn underneath; the card is a later child of the same Box
            // and is painted over it.
            Image(
                painter = painterResource(R.drawable.community_chat_background2),
                contentDescription = "",
                modifier = Modifier.height(600.dp).fillMaxWidth(),
                contentScale = ContentScale.Inside
            )
            // Rounded card laid over the top of the background image
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0xFF282234)),
                contentAlignment = Alignment.TopStart
            ) {
                // The card applies padding before clip, so its 20dp rounded corners are cut on the
                // inset area. This leaves a 20dp gap above the card and at each side. spacedBy
                // puts 10dp between each pair of the five children, with none before the first or
                // after the last.
                Column(
                    modifier = Modifier.padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This sentence is written inline, while the four benefit descriptions come
                    // from string resources.
                    Text(
                        text = "Join other like minded people who have invested in themselves and want to grow.",
                        modifier = Modifier
                            .padding(start = 30.dp, top = 20.dp, end = 20.dp),
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.lato_regular)),
                        lineHeight = 20.sp
                    )
                    // Each row pairs an icon with its description, and the order of the calls is
                    // the order shown on screen.
                    BenefitRow(
                        icon = R.drawable.whats_app_logo,
                        description = stringResource(R.string.whatsappCommunityDesc1)
                    )
                    BenefitRow(
                        icon = R.drawable.chat_reminder,
                        description = stringResource(R.string.whatsappCommunityDesc2)
                    )
                    BenefitRow(
                        icon = R.drawable.whatsapp_chat_streak,
                        description = stringResource(R.string.whatsappCommunityDesc3)
                    )
                    BenefitRow(
                        icon = R.drawable.chat_logo_wallet,
                        description = stringResource(R.string.whatsappCommunityDesc4)
                    )
                }
            }
        }
    }
}

/**
 * Lays out one benefit: a circular icon badge followed by its text, centred vertically in a
 * full-width row inset 20dp at each side. icon must be a drawable resource id, because it is
 * passed straight to painterResource.
 */
@Composable
fun BenefitRow(icon: Int, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle's fill is the same colour as the card background, so on the card the circle
        // matches its surroundings.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(
                    color = Color(0xFF282234),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // size comes before padding, so the image takes 80dp but the icon is drawn in the
            // inner 60dp (80 - 2 × 10).
            Image(
                modifier = Modifier
                    .size(80.dp)
                    .padding(10.dp),
                painter = painterResource(icon),
                contentDescription = "",
            )
        }
        // The text has no weight, so it is measured after the 80dp badge, gets the width that is
        // left, and wraps within it.
        Text(
            text = description,
            color = Color.White,
        )
    }
}
