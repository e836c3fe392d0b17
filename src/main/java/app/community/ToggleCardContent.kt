/*
 * Shows JoinCommunityDialog with the current premium value and flips the passed flag each time its
 * trailing action fires.
 */
package app.community

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun ToggleCardContent(
    onDismissRequest: () -> Unit,
    animBool: MutableState<Boolean>,
    isPremiumUser: State<Boolean>
) {
    JoinCommunityDialog(onDismissRequest, isPremiumUser.value) {
        animBool.value = !animBool.value
    }

}
