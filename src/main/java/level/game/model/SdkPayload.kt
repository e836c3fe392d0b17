/*
 * Wraps a Payload with the request id and service name it goes with.
 */
package level.game.model

data class SdkPayload(
    val payload: Payload,
    val requestId: String,
    val service: String
)
