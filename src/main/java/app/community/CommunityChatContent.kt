/*
 * Draws a community chat screen as a Compose header: a background image, a date chip, a join
 * notice for the current user, a column of right-aligned message bubbles each stamped with the
 * same time and a read icon, and an optional typing indicator. CommunityChatContent holds state
 * holders rather than plain values and reads them inside invoke, so changes to expansion, message
 * count, typing visibility, name or time recompose the screen. isExpanded drives four things at
 * once: the highlight background, a title over the header's bottom edge, an animated extra spacer
 * and a bottom join button wired to JoinCommunityAction.
 */
package app.community

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.TextStyles
import level.game.R
import level.game.compose_utils.ActionButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * Instances are called like a composable function through invoke; the constructor only stores the
 * holders, so the caller owns and mutates them, and shape caps how many entries of messages are
 * drawn.
 */
class CommunityChatContent(
    private val spacing: Dp,
    private val isExpanded: MutableState<Boolean>,
    private val highlightColor: Brush,
    private val messages: List<String>,
    private val userName: State<String>,
    private val shape: MutableIntState,
    private val currentTime: State<String>,
    private val isVisible: MutableState<Boolean>,
    private val context: Context,
    private val joined: State<Boolean>,
    private val isJoining: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer Box lets the join button overlay the header column at BottomCenter instead of
        // following it in the layout flow.
        Box(modifier = Modifier.fillMaxSize()) {
            // height comes first, so the top padding and status bar inset are taken out of spacing
            // rather than added to it; with spacing 600.dp and 24.dp top padding, content gets
            // 576.dp less the status bar inset.
            val headerModifier = Modifier
                .height(spacing)
                .padding(top = padding.calculateTopPadding())
                .statusBarsPadding()

            Column(
                modifier = if (isExpanded.value) {
                    // Because background follows the paddings, the highlight fills only the inset
                    // area, not the status bar strip.
                    headerModifier.then(Modifier.background(highlightColor))
                } else {
                    // When collapsed, the header keeps just its size and insets, with no fill.
                    headerModifier.then(Modifier)
                }
            ) {
                Box(modifier = Modifier.height(spacing)) {
                    // The gradient behind the image is solid for the first 70% of the height and
                    // blends to the second colour over the last 30%; scale enlarges only the
                    // drawing, by 1.3 horizontally and 1.8 vertically, leaving the layout bounds
                    // at the Box size.
                    Image(
                        painter = painterResource(R.drawable.community_chat_background),
                        contentDescription = "",
                        modifier = Modifier.background(
                                Brush.verticalGradient(
                                    0.7f to Color(0xFF0F0622),
                                    1.0f to Color(0xFF2D3E48)
                                )
                            ).scale(1.3f, 1.8f).fillMaxSize(),
                        contentScale = ContentScale.Inside
                    )

                    Column(modifier = Modifier) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                        ) {
                            // spacedBy puts 24.dp between children, so the join notice is followed
                            // by 24.dp plus the 13.dp spacer, then the 10.dp spacer below this
                            // Box: 47.dp before the first bubble.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(24.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier.background(Color(0xFFEDF9F5), RoundedCornerShape(10.dp))
                                        .clip(RoundedCornerShape(10.dp))
                                ) {
                                    Text(
                                        "Today",
                                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                                        color = colorResource(R.color.homeContent),
                                        fontFamily = FontFamily(Font(R.font.lato_regular))
                                    )
                                }
                                Box(
                                    modifier = Modifier.background(Color(0xFFEDF9F5), RoundedCornerShape(10.dp))
                                        .clip(RoundedCornerShape(10.dp))
                                ) {
                                    // An empty name still renders, leaving the text starting with
                                    // a space.
                                    Text(
                                        userName.value + " joined the chat",
                                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                                        color = colorResource(R.color.homeContent),
                                        fontFamily = FontFamily(Font(R.font.lato_regular))
                                    )
                                }
                                Spacer(modifier = Modifier.height(13.dp))
                            }
                        }
                        Spacer(modifier = Modifier.height(10.dp))

                        // Only the first shape.intValue messages are shown
                        for (message in messages.take(shape.intValue)) {
                            // take returns every message when the count exceeds the list size and
                            // none when it is 0; a negative count makes take throw
                            // IllegalArgumentException, so shape must stay non-negative.
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Column(modifier = Modifier) {
                                    // Each bubble is 270.dp wide including its 20.dp end padding;
                                    // drawBehind sits after the padding and before background, so
                                    // the tail is drawn within the padded bounds and beneath the
                                    // bubble fill, and remember keeps one BubbleTailDrawer per
                                    // bubble position across recompositions.
                                    Column(
                                        modifier = Modifier.width(270.dp)
                                            .padding(top = 5.dp, end = 20.dp, bottom = 5.dp)
                                            .drawBehind(remember(10.dp) { BubbleTailDrawer(10.dp) })
                                            .background(PRIMARY_COLOR, RoundedCornerShape(10.dp))
                                    ) {
                                        // The appended newline adds an empty last line, leaving
                                        // room for the time row that is overlaid at the bubble's
                                        // bottom end.
                                        Text(
                                            message + "\n",
                                            modifier = Modifier.padding(10.dp),
                                            color = colorResource(R.color.homeContent),
                                            fontFamily = FontFamily(Font(R.font.lato_regular)),
                                            lineHeight = 19.sp
                                        )
                                    }
                                }

                                // This Row is a second child of the same Box, aligned BottomEnd,
                                // so it is drawn over the bubble; its 30.dp end padding, against
                                // the bubble's 20.dp, places the time and icon inside the bubble
                                // edge.
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .fillMaxWidth()
                                        .padding(end = 30.dp, bottom = 10.dp),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Every bubble shows the same currentTime value, not a
                                    // per-message time.
                                    Text(
                                        text = currentTime.value,
                                        modifier = Modifier,
                                        color = colorResource(R.color.homeContent),
                                        style = TextStyles.messageTime
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))

                                    Image(
                                        painter = painterResource(R.drawable.message_read_icon),
                                        contentDescription = "",
                                        modifier = Modifier.size(15.dp)
                                    )
                                }
                            }
                        }

                        // The typing indicator follows the last shown message and appears only
                        // while isVisible is true.
                        if (isVisible.value) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                TypingIndicator()
                            }
                        }
                    }

                    if (isExpanded.value) {
                        // The title is aligned to the header Box's bottom start and lifted 10.dp,
                        // so it overlays the background image rather than taking space in the
                        // column.
                        Text(
                            "Introducing \nAcme exclusive community:",
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .offset(y = (-10).dp)
                                .padding(start = 20.dp),
                            color = Color.White,
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(R.font.lato_bold)),
                            lineHeight = 25.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                // Expandable content
                AnimatedVisibility(visible = isExpanded.value) {
                    // The extra spacing-high spacer animates in and out as isExpanded changes,
                    // adding room below the header only while expanded.
                    Spacer(modifier = Modifier.height(spacing))
                }
            }

            if (isExpanded.value) {
                Column(modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding()) {
                    // A new JoinCommunityAction is built on each recomposition from the same
                    // context and holders; it receives joined and isJoining, which this composable
                    // passes along without reading.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
                        shape = RoundedCornerShape(20.dp),
                        onClickAction = JoinCommunityAction(context, joined, isJoining),
                        backgroundColor = colorResource(R.color.home_icon_selected),
                        text = "Join the community",
                        border = BorderStroke(2.dp, Color.Yellow)
                    ) {}
                }
            }
        }
    }
}
