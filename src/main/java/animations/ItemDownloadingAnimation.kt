/*
 * Shows the downloading Lottie animation at a fixed size.
 */
package animations

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation

/** Lottie "item downloading" animation, repeated [iterations] times. */
@Composable
fun ItemDownloadingAnimation(composition: LottieComposition?, iterations: Int) {
    // The box is fixed at 40 dp square. The composition is nullable, as the parameter type allows.
    LottieAnimation(composition = composition, modifier = Modifier.size(40.dp), iterations = iterations)
}
