/*
 * Shows a tappable subscription image in a lazy list unless the stored user login marks the user
 * as subscribed. The preferences singleton is created on first use from the held context, and then
 * the first stored user is read. The banner is hidden only when that user's subscription type id
 * is 1.
 */
package app.activity.share

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.protobuf.InvalidProtocolBufferException
import androidx.compose.foundation.shape.RoundedCornerShape
import app.alerts.AppConstants
import level.game.R
import level.game.compose_utils.loadImage
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class SubscriptionBanner(
    val context: Context,
    val onSubscriptionClick: () -> Unit,
    val changed: Int
) {

    @Composable
    operator fun LazyItemScope.invoke() {

        var isSubscribed = false
        try {
            // Creates the shared SharePreferenceManager during composition if no instance exists
            // yet, so the first banner to compose sets it up.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        } catch (e: InvalidProtocolBufferException) {
            // Parse failures are ignored here
        }
        // instance!! throws if construction failed above. A null login list leaves userLogin null
        // and the banner shown, while an empty list makes get(0) throw.
        var userLogin: User? =
            SharePreferenceManager.instance!!.getUserLogin()
                ?.get(0)
        userLogin?.let {
            // Only the subscription type with id 1 hides the banner
            isSubscribed = it.subscription_type?.id?.equals(1) == true
        }
        if (!isSubscribed) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 15.dp,
                        end = 20.dp,
                        bottom = 30.dp
                    )
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The image uses a 3:1 aspect ratio with 8 dp rounded corners, and
                // onSubscriptionClick is passed positionally to loadImage.
                loadImage(
                    url = (AppConstants.thumbnailUrl),
                    modifier = Modifier.clip(shape = RoundedCornerShape(8.dp)),
                    height = dimensionResource(R.dimen._300sdp),
                    width = dimensionResource(R.dimen._100sdp),
                    onSubscriptionClick,
                    aspectRatio = 3f
                )
            }
        }


    }
}
