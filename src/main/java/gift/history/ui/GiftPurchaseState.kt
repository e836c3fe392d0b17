package gift.history.ui

/** Where a gift coupon redemption stands: not tried yet, redeemed, or refused. */
enum class GiftPurchaseState {
    /**
     * Only Idle means no redemption outcome has come back yet.
     */
    Idle,
    Successful,
    UnSuccessful
}
