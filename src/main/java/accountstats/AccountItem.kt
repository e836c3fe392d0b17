package accountstats

/**
 * One account row on the account screen; the green indicator marks an active plan.
 */
data class AccountItem(
    val accountNumber: String,
    val planName: String,
    val hasGreenIndicator: Boolean
)
