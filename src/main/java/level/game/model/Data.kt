/*
 * Groups order identifiers and status with nested PaymentLinks and SdkPayload objects, all
 * read-only.
 */
package level.game.model

data class Data(
    val id: String,
    val order_id: String,
    val payment_links: PaymentLinks,
    val sdk_payload: SdkPayload,
    val status: String
)
