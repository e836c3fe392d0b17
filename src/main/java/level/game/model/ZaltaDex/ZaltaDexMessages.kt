/*
 * Mutable chat entry holding a type tag, optional sender text and an optional response.
 */
package level.game.model.ZaltaDex

class ZaltaDexMessages(
    var message_type: String,
    var sender_message: String?,
    var ai_message: ZaltaDexResponse?
){
    /**
     * Not a constructor parameter, so it stays 0 until assigned after creation.
     */
    var id : Int = 0
}
