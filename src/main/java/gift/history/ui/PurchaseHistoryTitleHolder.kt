package gift.history.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import j2.b1_2

object PurchaseHistoryTitleHolder {
    /**
     * Fixed heading text using color e and style h.
     */
    val purchaseHistoryLambda: @Composable () -> Unit = {
        Text(
            text = "Your Purchase History",
            color = b1_2.e,
            style = TextStyles.textStyles.h,
        )
    }
}
